/*
 * Loads the class named by TecActNames through Class.forName, PushClickActivity in the shown code,
 * returning it for callers that need the Class object.
 */
package app.push.core;

public class TecActClassSupplier extends SupplierBase implements ClassSupplier {
    // Null when the class cannot be loaded
    @Override    
    public Class<?> resolveClass() {
        try {
            String className = TecActNames.getClassName();
            Class<?> clazz = Class.forName(className);
            return clazz;
        } catch (Throwable t) {
            return null;
        }
    }
}
