package adsdk.lib.ads.core.loader.link;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.lifecycle.tracker.AppContext;

/** Opens a store link a promo page leads to in the app that handles it. */
public final class LinkOpener {
    private LinkOpener() {
    }

    public static void openMarketLink(String url) {
        Context context = AppContext.getInstance().getCurrentContext();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // no store app on the device: the link stays unopened
        }
    }
}
