/*
 * Collects description parts in insertion order and renders them as one bracketed, comma-separated
 * list.
 */
package app.attributes;

import java.util.ArrayList;

public final class DescriptionBuilder {
    private final ArrayList<String> entries = new ArrayList<>();

    public DescriptionBuilder addPair(String key, Object value) {
        entries.add(key + "=" + value);
        return this;
    }

    public DescriptionBuilder addValue(Object description) {
        // A null description becomes the text null.
        entries.add(String.valueOf(description));
        return this;
    }

    @Override
    public String toString() {
        // Example: addPair("a", 1) then addValue("x") renders [a=1, x].
        return entries.toString();
    }
}
