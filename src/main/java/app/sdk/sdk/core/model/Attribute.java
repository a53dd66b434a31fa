package app.sdk.sdk.core.model;

/**
 * One network entry of the mediation config: which adapter it names (key), its label, hint and
 * value, as the config response gives them.
 */
public class Attribute {
    private String label;
    private String key;
    private String description;
    private String hint;
    private String value;
    private String tag;
    private String name;
    private String extra;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void onValueChange(String name) {
        this.name = name;
    }

    public void onTagChange(String extra) {
        this.extra = extra;
    }
}
