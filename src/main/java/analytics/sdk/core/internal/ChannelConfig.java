package analytics.sdk.core.internal;

import android.text.TextUtils;

import app.referrer.AppContextHolder;

/** The channel the SDK is started with: its name, its tag and the keys derived from the app. */
public final class ChannelConfig {
    public static volatile String channelName = "";
    public static volatile String channelTag = "";

    public static void parseChannel(String channel) {
        if (!TextUtils.isEmpty(channel)) {
            channelName = channel.trim();
        }
    }

    public static void setChannelTag(String channel) {
        channelTag = channel == null ? "" : channel;
    }

    public static void setChannelName(String channel) {
        channelName = channel == null ? "" : channel;
    }

    public static String getChannel() {
        return channelName;
    }

    /** The app key: the app id. */
    public static String getKey() {
        return AppContextHolder.getAppId();
    }

    /** The second key: the app id with the channel tag. */
    public static String buildSecondaryKey() {
        return AppContextHolder.getAppId() + "_" + channelTag;
    }
}
