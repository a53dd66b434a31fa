/*
 * Returns the fully qualified name of PushClickActivity as a fixed string.
 */
package app.push.core;

public class TecActNames {
    public static String getClassName() {
        String clsName = "app.push.core.PushClickActivity";
        return clsName;
    }
}
