package com.ai.aigc_avatars.cloud;

import DoD.Oo.PO8o8i.POi_2;
import DoD.Oo.PO8o8i.i8D0oo_2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ai.aigc_avatars.ads.AdUnitIds;

import i0.OOOO.ODOPPoiPo.OOOO.DPi0D_2;
import i0.OOOO.ODOPPoiPo.OOOO.PooiP8DOD_2;

/**
 * Serves default ad unit ids to Flutter over com.ai/app_config and sends notification click events
 * back to it.
 */
public final class ConfigPlugin implements io.flutter.embedding.engine.oD0iOo0ii.OOOO, PooiP8DOD_2.ODOPPoiPo {
    /**
     * Companion hands out one shared instance. scheduleClickEvent reaches Flutter only if that
     * same instance is the one registered with the engine.
     */
    public static final ConfigPluginFactory Companion = new ConfigPluginFactory(null);
    private Context context;
    private final String clickEventName;
    private PooiP8DOD_2 channel;

    private ConfigPlugin() {
        this.clickEventName = "onNotificationClick";
    }

    public ConfigPlugin(POi_2 marker) {
        this();
    }

    private static final void sendClickEvent(ConfigPlugin plugin, String type) {
        PooiP8DOD_2 pooiP8DOD_2 = plugin.channel;
        if (pooiP8DOD_2 != null) {
            pooiP8DOD_2.ODOPPoiPo(plugin.clickEventName, type);
        }
    }

    /**
     * The channel is read when the delayed task runs, not when it is scheduled. If the channel has
     * been cleared by then, the event is dropped.
     */
    public final void scheduleClickEvent(final String type, boolean from2) {
        // Deliver the click event to Flutter after a short delay.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                ConfigPlugin.sendClickEvent(ConfigPlugin.this, type);
            }
        }, 500L);
    }

    @Override
    public void OOOO(io.flutter.embedding.engine.oD0iOo0ii.OOOO.DPOODOPPO binding) {
        this.context = binding.OOOO();
        // Calling this again replaces the channel, and the previous channel keeps this object as
        // its handler.
        PooiP8DOD_2 pooiP8DOD_2 = new PooiP8DOD_2(binding.DPOODOPPO(), "com.ai/app_config");
        this.channel = pooiP8DOD_2;
        pooiP8DOD_2.BELSABEX(this);
    }

    @Override
    public void DPOODOPPO(io.flutter.embedding.engine.oD0iOo0ii.OOOO.DPOODOPPO binding) {
        PooiP8DOD_2 pooiP8DOD_2 = this.channel;
        if (pooiP8DOD_2 != null) {
            // Removes this object as handler before dropping the channel. After this,
            // sendClickEvent does nothing.
            pooiP8DOD_2.BELSABEX(null);
        }
        this.channel = null;
    }

    @Override
    public void PO8o8i(DPi0D_2 call, PooiP8DOD_2.PO8o8i result) {
        String str = call.OOOO;
        if (i8D0oo_2.OOOO(str, "defConfRewardPaintingUnitId")) {
            result.OOOO(AdUnitIds.PaintingRewardHolder.INSTANCE.getUnitId());
        } else if (i8D0oo_2.OOOO(str, "defConfRewardDonePageUnitId")) {
            result.OOOO(AdUnitIds.DonePageRewardHolder.INSTANCE.getUnitId());
        } else {
            // Any other method name, including null, falls through to this call.
            result.ODOPPoiPo();
        }
    }

    private static final class SingletonHolder {
        public static final SingletonHolder INSTANCE = new SingletonHolder();

        public final ConfigPlugin getInstance() {
            return instance;
        }
        /**
         * Created when SingletonHolder is first initialized, which the JVM does once and
         * thread-safely.
         */
        private static final ConfigPlugin instance = new ConfigPlugin(null);
    }

    public static final class ConfigPluginFactory {

        public final ConfigPlugin getInstance() {
            return SingletonHolder.INSTANCE.getInstance();
        }

        private ConfigPluginFactory() {
        }

        public ConfigPluginFactory(POi_2 marker) {
            this();
        }
    }
}
