package sdk.core.runtime.base.module.loader;

/** The common parent of the loaded ads that stand on their own (native ads): a unit and its impression. */
public abstract class AdUnitBase extends Task2 {

    protected final String unitId;
    private boolean impressed;

    protected AdUnitBase(String unitId) {
        this.unitId = unitId;
    }

    public String getUnitId() {
        return unitId;
    }

    public void notifyImpression() {
        impressed = true;
    }

    public boolean isImpressed() {
        return impressed;
    }

    public abstract void finish();
}
