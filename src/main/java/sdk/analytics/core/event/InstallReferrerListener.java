package sdk.analytics.core.event;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

import app.referrer.ReferrerStore;

/**
 * Reads the install referrer once the client is connected, keeps it in the referrer store and
 * hands it to ReferrerTask.
 */
public class InstallReferrerListener implements InstallReferrerStateListener {
    public InstallReferrerClient referrerClient;

    @Override
    public void onInstallReferrerSetupFinished(int responseCode) {
        if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
            try {
                ReferrerDetails details = referrerClient.getInstallReferrer();
                ReferrerStore.saveReferrerApiData(details.getInstallReferrer(),
                        details.getReferrerClickTimestampSeconds(), details.getInstallBeginTimestampSeconds());
                ReferrerTask.submit("referrer", true);
            } catch (Exception ignored) {
            }
        }
        try {
            referrerClient.endConnection();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onInstallReferrerServiceDisconnected() {
    }
}
