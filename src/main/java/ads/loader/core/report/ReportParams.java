/*
 * Holds report identifiers: app id, device id, channel, ad version, SDK version and an extra
 * string. Shorter constructors chain to the six-argument one, leaving the omitted fields null.
 * getChannel and getAppId replace a null or empty value with a StringDecryptor result, while the
 * other getters return fields as stored.
 */
package ads.loader.core.report;

import android.text.TextUtils;

import ads.init.StringDecryptor;

public class ReportParams {
    protected String appId;
    protected String deviceId;
    protected String channel;
    protected String version;
    protected String sdkVersion;
    protected String extra;

    /**
     * Example: new ReportParams("a", "d") sets channel, version, sdkVersion and extra to null.
     */
    public ReportParams(String appId, String deviceId) {
        this(appId, deviceId, null, null);
    }

    public ReportParams(String appId, String deviceId, String channel, String adVersion) {
        this(appId, deviceId, channel, adVersion, null, null);
    }

    public ReportParams(String appId, String deviceId, String channel, String adVersion, String sdkVersion, String extra) {
        this.appId = appId;
        this.deviceId = deviceId;
        this.channel = channel;
        this.version = adVersion;
        this.sdkVersion = sdkVersion;
        this.extra = extra;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so either one triggers the fallback.
     */
    public final String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            return StringDecryptor.decode(new byte[] {}, new byte[] {});
        }

        return channel;
    }

    public final String getVersion() {
        return version;
    }

    public final String getAppId() {
        if (TextUtils.isEmpty(appId)) {
            return StringDecryptor.decode(new byte[] {}, new byte[] {});
        }
        return appId;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    @Override
    public final String toString() {
        // Joins each field after a decoded label and closes it with a quote; null fields appear as
        // the text null, because string concatenation converts them.
        return StringDecryptor.decode(new byte[] {}, new byte[] {}) +
                appId + "'" +
                StringDecryptor.decode(new byte[] {}, new byte[] {}) +
                deviceId + "'" +
                StringDecryptor.decode(new byte[] {}, new byte[] {}) +
                channel + "'" +
                StringDecryptor.decode(new byte[] {}, new byte[] {}) +
                version + "'" +
                StringDecryptor.decode(new byte[] {}, new byte[] {}) +
                sdkVersion + "'" +
                StringDecryptor.decode(new byte[] {}, new byte[] {}) +
                extra + "'}";
    }
}
