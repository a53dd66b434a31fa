package app.ads.reward.core.api.adapter;

import sdk.core.runtime.base.module.loader.AdBase;
import sdk.core.runtime.base.report.ReportRecord;

/** A network adapter the reward bridge shows: the ad config it was picked by and its report. */
public abstract class BaseAdapter extends AdBase {
    public volatile String selected;

    public ReportRecord getInfo() {
        return getReporter();
    }
}
