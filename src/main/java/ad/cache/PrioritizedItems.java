/*
 * Abstract base that stores a priority and an item label list for subclasses.
 */
package ad.cache;

import java.util.List;

public abstract class PrioritizedItems {
    protected int priority;
    protected List<String> items;
    public PrioritizedItems(int priority, List<String> items){
        this.priority = priority;
        this.items = items;
    }
}
