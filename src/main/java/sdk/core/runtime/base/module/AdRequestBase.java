/*
 * Base for ad requests holding a placement id and a mutable parameter map, both volatile.
 */
package sdk.core.runtime.base.module;

import java.util.HashMap;
import java.util.Map;

public abstract class AdRequestBase {
    public volatile String placementId;
    public volatile Map<String, Object> params = new HashMap<>();

}
