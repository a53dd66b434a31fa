package com.ai.aigc_avatars.cloud.plugin;

import i0.OOOO.ODOPPoiPo.OOOO.PooiP8DOD_2;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * Flutter plugin that serves the "com.ai/statistics_logger" channel with a LogEventHandler for as
 * long as it is attached to an engine.
 */
public final class StatisticsPlugin implements FlutterPlugin {
    private PooiP8DOD_2 channel;
    private LogEventHandler handler;

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // Reads the field into a local first, so the null check and the call use the same
        // reference.
        PooiP8DOD_2 currentChannel = channel;
        if (currentChannel != null) {
            currentChannel.BELSABEX(null);
        }
        // Dropping the channel lets a later attach build a fresh one for the new engine's
        // messenger.
        channel = null;
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // The channel name must match the one used on the Dart side, or its calls reach no
        // handler.
        channel = new PooiP8DOD_2(binding.getBinaryMessenger(), "com.ai/statistics_logger");
        LogEventHandler logEventHandler = new LogEventHandler();
        handler = logEventHandler;
        PooiP8DOD_2 currentChannel = channel;
        if (currentChannel != null) {
            currentChannel.BELSABEX(logEventHandler);
        }
    }
}
