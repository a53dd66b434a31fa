/*
 * Declares an abstract Task2 subtype that holds an AdInfo record through getRecord and setRecord
 * and can be reset, plus a Callback interface for ad events: shown, report with ReportParams,
 * finish, cancel and click with its View.
 */
package ads.loader.core.report;

import android.view.View;

import app.ads.revenue.AdInfo;
import sdk.core.runtime.base.module.loader.Task2;

/**
 * 广告记录类
 */
public abstract class AdTracker extends Task2 {

    /**
     * 广告事件回调
     */
    public interface Callback {
        void onShown();

        void onReport(ReportParams params);

        void onFinish();

        void onCancel();

        void onClick(View view);
    }

    /**
     * 获取广告记录
     * @return 广告记录
     */
    public abstract AdInfo getRecord();

    /**
     * 设置广告记录
     * @param record 广告记录
     */
    public abstract void setRecord(AdInfo record);

    /**
     * 重置
     */
    public abstract void reset();
}
