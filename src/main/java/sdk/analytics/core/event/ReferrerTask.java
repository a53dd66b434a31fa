/*
 * Background job that works out an install channel from referrer data, persists it and sends a
 * referrer request. When started for the literal value "referrer", run first adjusts a stored
 * retry counter. While a stored countdown is positive, it picks a referrer string from the API
 * data and the stored list, parses its query pairs into a channel, reports and persists that
 * channel, and lowers the countdown. It then makes sure AppInfo has been collected and, under the
 * runCount limit, sends the request. A successful request lowers the retry counter again. submit
 * queues a task on the shared executor.
 */
package sdk.analytics.core.event;

import android.text.TextUtils;

import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import sdk.common.core.DeviceInfo;
import app.referrer.AppContextHolder;
import app.referrer.ReferrerStore;
import app.net.http.request.BaseRequest;
import app.net.http.request.RequestResult;
import sdk.common.core.util.AppInfo;

public class ReferrerTask implements Runnable {
    public final boolean fromReferrer;
    public final String referrer;

    /**
     * Counts successful requests since the class was loaded; once it reaches 30, run sends no more
     * requests.
     */
    public static int runCount = 0;

    public ReferrerTask(String referrer, boolean fromReferrer) {
        this.referrer = referrer;
        this.fromReferrer = fromReferrer;
    }

    public static void submit(String referrer, boolean flag) {
        ThreadPoolHolder.executor.execute(new ReferrerTask(referrer, flag));
    }

    @Override
    public void run() {
        if (fromReferrer) {
            final String referrer = this.referrer;
            // Increments the stored value and keeps the result in 1..4. For example, 4 becomes 5
            // and then 3, 2 becomes 3, and -3 becomes 1.
            if (referrer.equals("referrer")) {
                int count = ReferrerStore.getIntValue("xrh_act_alw_fe_reg", 0L);
                count++;
                if (count > 0) {
                    if (count > 4) {
                        count = 3;
                    }
                } else {
                    count = 1;
                }
                ReferrerStore.putLongValue("xrh_act_alw_fe_reg", count);
            }
        }

        // The countdown limits how many runs try to derive a channel; it drops by one at the end
        // of this block.
        long count = ReferrerStore.getLongValue("xspk_chl_c_cge_c", 0L);
        if (count > 0) {
            ReferrerStore.getReferrerApiData();
            String[] blacks = ReferrerStore.getReferrerList();

            String siteIdList = null;
            // If the API data matches an entry in the stored list, it is used as is. Otherwise a
            // Play install uses the API data, and another installer takes the first list entry.
            // With no list, the API data is used unless it contains utm_source=google-play in any
            // letter case. Without API data, only the first list entry can be chosen.
            ReferrerStore.ReferrerApiData referrerApiData = ReferrerStore.getReferrerApiData();
            if (referrerApiData != null && !TextUtils.isEmpty(referrerApiData.data)) {
                boolean match = false;
                if (blacks != null && blacks.length > 0) {
                    for (String s : blacks) {
                        if (s.equals(referrerApiData.data)) {
                            siteIdList = s;
                            match = true;
                            break;
                        }
                    }
                }

                if (!match) {
                    AppContextHolder.getContext();
                    String market = AppContextHolder.getInstallerPackage();
                    if ("com.android.vending".equals(market)) {
                        // installed from Google Play
                        siteIdList = referrerApiData.data;
                    } else {
                        if (blacks != null && blacks.length > 0) {
                            siteIdList = (blacks[0]);
                        } else {
                            String blacks0 = referrerApiData.data.toLowerCase();
                            if (blacks0.contains("utm_source=google-play")) {
                                siteIdList = null;
                            } else {
                                siteIdList = referrerApiData.data;
                            }
                        }
                    }
                }
            } else {
                if (blacks != null && blacks.length >= 1) {
                    siteIdList = (blacks[0]);
                }
            }

            String needPersist = "";
            if (siteIdList != null) {
                String referrer = siteIdList;
                // A decoding failure keeps the raw string.
                try {
                    referrer = URLDecoder.decode(referrer, "utf-8");
                } catch (Exception e) {}

                Map<String, String> parameter = new HashMap<>();
                // Keeps only pairs that split into exactly two parts, so a=b=c or a bare flag is
                // ignored. For example, utm_source=x&utm_medium=y yields channel x.
                String[] arps = referrer.split("&");
                for (String pair : arps) {
                    String[] vars = pair.split("=");
                    if (vars.length == 2) {
                        parameter.put(vars[0], vars[1]);
                    }
                }

                if (!parameter.isEmpty()) {
                    String channel = parameter.get("utm_source");
                    if (TextUtils.isEmpty(channel)) {
                        channel = parameter.get("id");
                    }

                    // With neither utm_source nor id, the referrer text picks one of two fixed
                    // fallback channels. If no pair parsed at all, nothing is persisted.
                    if (TextUtils.isEmpty(channel)) {
                        if (referrer.contains("campaigntype=a")) {
                            needPersist = "ocl_ls_adw";
                        } else {
                            needPersist = "ocl_todo";
                        }
                    } else {
                        needPersist = channel;
                    }
                }
            }

            if (!TextUtils.isEmpty(needPersist)) {
                InitEventReporter.reportChannelEvent("pre_request", "update_dtl", DeviceInfo.getNameOrDefault(), needPersist, "not get");

                ReferrerStore.persistValue(needPersist);
            }

            ReferrerStore.putLongValue("xspk_chl_c_cge_c", ReferrerStore.getLongValue("xspk_chl_c_cge_c", 0L) - 1L);
        }

        // Collects app info when no cached value exists, then pauses 300 ms before the request.
        if (TextUtils.isEmpty(AppInfo.cachedInfo)) {
            AppInfo appInfo = new AppInfo(AppContextHolder.getContext());
            appInfo.collect();

            try {
                Thread.sleep(300L);
            } catch (Exception e) {
            }
        }
        int tCode = 0;
        // A request is sent only while runCount is below 30 and the task either came from the
        // referrer path or DeviceInfo is not enabled. tCode 1 marks a skipped run and triggers
        // nothing further.
        if (runCount < 30 && (fromReferrer || !DeviceInfo.isEnabled())) {
            RequestResult result = BaseRequest.execute2(new ReferrerRequest(referrer), new ConfigResponseParser());
            if (result != null && result.type == 0) {
                tCode = 3;
            }
        } else {
            tCode = 1;
        }
        // Only a successful request raises runCount and, for referrer-started runs, lowers the
        // stored retry counter, which is set to 3 if it is above 4.
        if (3 == tCode) {
            runCount++;
            if (fromReferrer) {
                int count_retry = ReferrerStore.getIntValue("xrh_act_alw_fe_reg", 0L);
                count_retry--;
                if (count_retry > 4) {
                    count_retry = 3;
                }
                ReferrerStore.putLongValue("xrh_act_alw_fe_reg", count_retry);
            }
        }
    }
}
