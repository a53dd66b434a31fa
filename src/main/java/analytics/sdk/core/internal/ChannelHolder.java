package analytics.sdk.core.internal;

/** The channel the SDK was started with. */
public final class ChannelHolder {
    public static volatile String channel;
}
