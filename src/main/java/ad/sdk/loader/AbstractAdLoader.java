/*
 * Base for loaders bound to one placement. load records the request's slot id as the ad id and
 * hands the request to a fetch task from the subclass's createFetchTask, started with the
 * placement. Once AdManager holds an entry for that id, resolveEntry takes it and keeps it, after
 * which getAdInfo and isReady read its report.
 */
package ad.sdk.loader;

import ads.loader.core.report.ReportContext;
import app.ads.revenue.AdInfo;

public abstract class AbstractAdLoader<T extends AdRequestData> {
    protected String placement;
    protected ReportContext entry;
    protected String tag;
    private String adId;
    private final Object lock;

    public abstract AdListenerBase createFetchTask(T params);

    public AbstractAdLoader(String placementId) {
        this.placement = placementId;
        this.lock = new Object();
    }

    private void dispatch(T params) {
        createFetchTask(params).start(placement, params);
    }

    public ReportContext resolveEntry() {
        if (entry == null) {
            // takeEntry removes the entry from the manager, so any later lookup of the same id
            // gets null until a new entry is put.
            this.entry = AdManager.getInstance().takeEntry(adId);
        }
        return entry;
    }

    public void load(T params) {
        this.adId = params.slotId;
        dispatch(params);
    }

    public AdInfo getAdInfo() {
        if (entry != null) {
            return entry.getReport().getRecord();
        }
        return null;
    }

    public Object getLock() {
        return lock;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isReady() {
        return entry != null && entry.getReport() != null && entry.getReport().isReady();
    }

}
