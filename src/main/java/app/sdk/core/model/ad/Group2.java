package app.sdk.core.model.ad;

import java.util.List;

/**
 * A group of ad items; groups order by id.
 */
public class Group2 implements Comparable<Group2> {
    private int id;
    private String maxId;
    private String minId;
    private List<ItemConfig> itemList;

    public void setId(int id) {
        this.id = id;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public void setMinId(String minId) {
        this.minId = minId;
    }

    public void setItemList(List<ItemConfig> itemList) {
        this.itemList = itemList;
    }

    @Override
    public int compareTo(Group2 other) {
        return Integer.compare(id, other.id);
    }

    public int getPoolId() { return id; }
    public List<ItemConfig> getItems() { return itemList; }
    public double getMinPriority() { return minId == null || minId.isEmpty() ? 0 : Double.parseDouble(minId); }
}
