package app.sdk.core.model.ad;

/**
 * One rule of a page config.
 */
public class RuleConfig {
    private String id;
    private String name;
    private String pattern;
    private String action;
    private double rank;
    private String value;
    private String condition;

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setRank(double rank) {
        this.rank = rank;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public String getId() { return id; }
    public String getPlatformKey() { return name; }
    public String getSlot() { return value; }
}
