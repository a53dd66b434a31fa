/*
 * Holds one shared boxed Integer constant with the value 1.
 */
package BELSABEX;

public class CommonConstants {
    public static final Integer defaultValue = 1;

}
