package z.z.b.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.referrer.AppContextHolder;

/**
 * The app's upgrade checker, as the Flutter upgrade plugin calls it: the update itself comes from
 * the app store, so a check opens the store page of this app, and an update is possible when an
 * installed store can open that page.
 */
public final class Upgrade {
    private static final String STORE_PAGE = "market://details?id=";
    private static final String WEB_PAGE = "https://play.google.com/store/apps/details?id=";

    private Upgrade() {
    }

    /** Opens this app's page in the store, or on the web when no store can open it. */
    public static void manualCheckUpdate(Context context) {
        String page = (canUpdate() ? STORE_PAGE : WEB_PAGE) + context.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Whether an installed store can open this app's page, so that it can update the app. */
    public static boolean canUpdate() {
        Context context = AppContextHolder.getContext();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_PAGE + context.getPackageName()));
        return intent.resolveActivity(context.getPackageManager()) != null;
    }
}
