package app.sdk.sdk.core.model;

import java.io.Serializable;

/** One ad network's entry of the mediation config: its key, its app id value and how it is shown. */
public class Attribute implements Serializable {
    private String key;
    private String value;
    private String label;
    private String description;
    private String hint;
    private String tag;
    private String adAppId;
    private String packageName;

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    public String getLabel() { return label; }
    public void setLabel(String label) { this.label = label; }
    public String getDescription() { return description; }
    public void setDescription(String description) { this.description = description; }
    public String getHint() { return hint; }
    public void setHint(String hint) { this.hint = hint; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public String getAdAppId() { return adAppId; }
    public String getPackageName() { return packageName; }

    /** The network's app id as the config gives it. */
    public void onValueChange(String adAppId) { this.adAppId = adAppId; }

    /** The package the network's SDK stands under. */
    public void onTagChange(String packageName) { this.packageName = packageName; }
}
