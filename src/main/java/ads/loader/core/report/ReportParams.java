package ads.loader.core.report;

import android.text.TextUtils;

import ads.loader.core.StringDecoder;

public class ReportParams {
    protected String appId;
    protected String deviceId;
    protected String channel;
    protected String version;
    protected String sdkVersion;
    protected String extra;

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

    public final String getChannel() {
        if (TextUtils.isEmpty(channel)) {
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        }

        return channel;
    }

    public final String getVersion() {
        return version;
    }

    public final String getAppId() {
        if (TextUtils.isEmpty(appId)) {
            return StringDecoder.decode(new byte[] {}, new byte[] {});
        }
        return appId;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    @Override
    public final String toString() {
        return StringDecoder.decode(new byte[] {}, new byte[] {}) +
                appId + "'" +
                StringDecoder.decode(new byte[] {}, new byte[] {}) +
                deviceId + "'" +
                StringDecoder.decode(new byte[] {}, new byte[] {}) +
                channel + "'" +
                StringDecoder.decode(new byte[] {}, new byte[] {}) +
                version + "'" +
                StringDecoder.decode(new byte[] {}, new byte[] {}) +
                sdkVersion + "'" +
                StringDecoder.decode(new byte[] {}, new byte[] {}) +
                extra + "'}";
    }
}
