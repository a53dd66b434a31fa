/*
 * Holds the current channel name and tag in static fields and builds keys by wrapping the channel
 * name between constant parts. Those parts are decoded from byte arrays when the class
 * initializes, in declaration order, along with one static-block decode whose result is discarded.
 * parseChannel derives the channel name from a dotted site id, and every builder reads the name as
 * it stands at call time.
 */
package sdk.analytics.core.event;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.core.util.ByteStringDecoder;

public class ChannelInfo {
    public static final String PART_A = ByteStringDecoder.decode(new byte[]{});
    public static final String PART_B = ByteStringDecoder.decode(new byte[]{});

    static {
        // result is not kept
        ByteStringDecoder.decode(new byte[]{});
    }

    public static final String PART_C = ByteStringDecoder.decode(new byte[]{});
    public static final String PART_D = ByteStringDecoder.decode(new byte[]{});
    public static final String PART_E = ByteStringDecoder.decode(new byte[]{});
    public static final String PART_F = ByteStringDecoder.decode(new byte[]{});
    public static final String PART_G = ByteStringDecoder.decode(new byte[]{});
    public static final String PART_H = ByteStringDecoder.decode(new byte[]{});
    /**
     * Starts empty and channelTag starts null, so key builders and getChannelTag behave this way
     * until the setters or parseChannel run.
     */
    public static String channelName = "";
    public static String channelTag;

    public static String buildPrimaryKey() {
        return PART_F + channelName + PART_G;
    }

    public static String buildSecondaryKey() {
        return PART_D + channelName + PART_E;
    }

    @Deprecated
    public static String buildLegacyKey() {
        return PART_H + channelName;
    }

    @Nullable
    public static String getChannelTag() {
        return channelTag;
    }

    /**
     * 从参数中解析channel信息，然后保存为当前channel信息
     */
    public static void parseChannel(String adSiteId) {
        // Example: "a.b.c/d" splits into [a, b, c/d], the third part splits into [c, d], and the
        // stored name is "b.c". Empty input, or fewer than three dot-separated parts, leaves the
        // current name unchanged.
        if (!TextUtils.isEmpty(adSiteId)) {
            String[] parts = adSiteId.split("\\.");
            if (parts.length >= 3) {
                String[] channels = parts[2].split("/");
                if (channels.length >= 1) {
                    setChannelName(parts[1] + "." + channels[0]);
                }
            }
        }
    }

    public static String getChannelName() {
        return channelName;
    }

    public static void setChannelTag(@NonNull String channelTag) {
        ChannelInfo.channelTag = channelTag;
    }

    public static void setChannelName(String channelName) {
        ChannelInfo.channelName = channelName;
    }

}
