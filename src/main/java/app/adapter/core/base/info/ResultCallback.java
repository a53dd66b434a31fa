package app.adapter.core.base.info;

/**
 * Describes one network adapter: its class name and two labels.
 */
public class ResultCallback {
    private final String className;
    private final String name;
    private final String version;

    public ResultCallback(String className, String name, String version) {
        this.className = className;
        this.name = name;
        this.version = version;
    }

    public String getClassName() {
        return className;
    }
}
