/*
 * Response payload that gathers AdConfig2 holders in insertion order. Null holders are skipped,
 * and the list is created only on the first accepted add, so getHolders returns null until then.
 */
package sdk.core.runtime.base.data;

import java.util.ArrayList;
import java.util.List;
import sdk.core.runtime.base.model.BaseData;

public class ApiData extends BaseData {
    private List<AdConfig2> holders;

    public List<AdConfig2> getHolders() {
        return holders;
    }

    public void addHolder(AdConfig2 holder) {
        if (holder != null) {
            if (holders == null) {
                holders = new ArrayList<>();
            }
            holders.add(holder);
        }
    }

    @Override
    public String toString() {
        return super.toString();
    }
}
