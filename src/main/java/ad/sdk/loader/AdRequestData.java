/*
 * slotId keys the AdManager entry; extras join the fetch start parameters.
 */
package ad.sdk.loader;

import java.util.HashMap;
import java.util.Map;

public abstract class AdRequestData {
    /**
     * 缓存key
     */
    public String slotId;
    /**
     * 其他数据
     */
    public Map<String, Object> extras = new HashMap<>();
}
