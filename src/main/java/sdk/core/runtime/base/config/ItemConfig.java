package sdk.core.runtime.base.config;

/** A request config that stands for one item of a page's list, with where it came from. */
public class ItemConfig extends RequestConfig {
    private String itemId;
    private int source;

    public String getItemId() { return itemId; }
    public void setItemId(String itemId) { this.itemId = itemId; }
    public int getSource() { return source; }
    public void setSource(int source) { this.source = source; }
}
