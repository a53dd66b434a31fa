/*
 * Small string helpers: one joins elements with a delimiter, and one splits a value into a mutable
 * list on a delimiter obtained from StringDecoder.
 */
package app.adapter.registry.core.data.codec.util;

import app.adapter.registry.StringDecoder;

import java.util.ArrayList;
import java.util.Arrays;

public class StringUtil {
    public static String join(String delimiter, String... elements) {
        // A null element array or an empty delimiter yields an empty string rather than a join
        // without separators, and a null delimiter throws NullPointerException.
        if (elements == null || delimiter.length() == 0) {
            return "";
        }
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < elements.length; ++i) {
            b.append(elements[i]);
            // The delimiter goes only between elements, so join(",", "a", "b") gives "a,b" with no
            // trailing comma.
            if (i == elements.length - 1) {
                continue;
            }
            b.append(delimiter);
        }
        return b.toString();
    }

    public static ArrayList<String> split(String value) {
        // String.split treats the decoded delimiter as a regular expression and drops trailing
        // empty strings.
        String[] array = value.split(StringDecoder.decode(
                new byte[]{88},
                new byte[]{}));
        // When every piece is empty, such as a value made only of delimiters, split returns an
        // empty array and the method returns null instead of an empty list.
        if (array == null || array.length == 0) {
            return null;
        }
        ArrayList<String> al = new ArrayList<>(array.length);
        al.addAll(Arrays.asList(array));
        return al;
    }
}
