/*
 * Registers a Flutter plugin that, while attached to an engine, routes calls on the
 * "com.ai/statistics_logger" method channel to a LogEventHandler, and unhooks that channel on
 * detach.
 */
package com.ai.aigc_avatars.cloud.plugin;

import com.ai.aigc_avatars.cloud.channel.LogEventHandler;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

public final class StatisticsPlugin implements FlutterPlugin {
    private MethodChannel channel;
    private LogEventHandler handler;

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        MethodChannel currentChannel = channel;
        if (currentChannel != null) {
            // Clearing the call handler stops the engine from delivering further calls to this
            // instance once it is detached.
            currentChannel.setMethodCallHandler(null);
        }
        channel = null;
    }

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        // A fresh channel and handler are made on every attach, so a reattach replaces both.
        channel = new MethodChannel(binding.getBinaryMessenger(), "com.ai/statistics_logger");
        LogEventHandler logEventHandler = new LogEventHandler();
        handler = logEventHandler;
        MethodChannel currentChannel = channel;
        if (currentChannel != null) {
            currentChannel.setMethodCallHandler(logEventHandler);
        }
    }
}
