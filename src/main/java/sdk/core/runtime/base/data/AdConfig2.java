package sdk.core.runtime.base.data;

import java.io.Serializable;

/** One unit's ad config as the server's answer holds it. */
public class AdConfig2 implements Serializable {
    private String unitId;

    public String getUnitId() { return unitId; }
    public void setUnitId(String unitId) { this.unitId = unitId; }
}
