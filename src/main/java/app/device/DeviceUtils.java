/*
 * Collects device helpers: rounded drawables sized in dp, UUID strings, link opening, a reflective
 * search over nested classes, and a cached advertising ID. The ID lives in the static
 * advertisingId field. fetchAdvertisingId fills it from the Google Play services client, and
 * isValidAdvertisingId fills it from AppInfo.configuredAdId when it is empty.
 * getCachedAdvertisingId and replacePlaceholders read the ID through isValidAdvertisingId.
 */
package app.device;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.ColorInt;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import app.lifecycle.tracker.AppContext;
import ads.init.StringDecryptor;
import ads.shared.model.info.AppInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class DeviceUtils {

    private static final String[] placeholders;
    private static String advertisingId;

    static {
        StringDecryptor.decode(new byte[]{}, new byte[]{});
        placeholders = new String[]{};
        advertisingId = null;
    }

    public static GradientDrawable createRoundedDrawable(@ColorInt int backgroundColor, double cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is given in dp and is turned into pixels by dpToPx, using the context
        // from AppContext.
        drawable.setCornerRadius(dpToPx(AppContext.getContext(), cornerRadius));
        drawable.setColor(backgroundColor);
        return drawable;
    }

    /**
     * Returns the cached ID only when isValidAdvertisingId accepts it, otherwise an empty string.
     * That check may first copy AppInfo.configuredAdId into the cache.
     */
    public static String getCachedAdvertisingId() {
        return isValidAdvertisingId() ? advertisingId : "";
    }

    public static String generateUuid() {
        return UUID.randomUUID().toString();
    }

    public static String generateUuidSimple() {
        return UUID.randomUUID().toString();
    }

    /**
     * Each placeholders entry is used as a regular expression by replaceAll and is replaced with
     * the ID. Each result feeds the next replacement, and empty or null input comes back
     * unchanged.
     */
    public static String replacePlaceholders(String input) {
        if (TextUtils.isEmpty(input)) return input;

        String id = getCachedAdvertisingId();

        // 替换所有占位符为实际的 advertisingId
        String result = "";
        for (String placeholder : placeholders) {
            result = input.replaceAll(placeholder, id);
            input = result;
        }

        return result;
    }

    public static GradientDrawable createBorderedDrawable(@ColorInt int backgroundColor, double cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(dpToPx(AppContext.getContext(), cornerRadius));
        // The stroke width is 1 pixel, not 1 dp, so the border stays one pixel thin on every
        // screen density.
        drawable.setStroke(1, 0xFF000000); // 黑色边框
        drawable.setColor(backgroundColor);
        return drawable;
    }

    /**
     * If no activity resolves the intent, the method shows a toast and returns instead of starting
     * it. Any exception from building or starting the intent is swallowed, so callers get no
     * signal of failure.
     */
    public static void openLink(String url) {
        try {
            Intent intent = new Intent();
            intent.setAction(StringDecryptor.decode(new byte[]{},
                    new byte[]{}));
            intent.setData(Uri.parse(url));
            intent.setPackage(StringDecryptor.decode(new byte[]{}, new byte[]{}));

            if (intent.resolveActivity(AppContext.getContext().getPackageManager()) == null) {
                Toast.makeText(AppContext.getContext(), StringDecryptor.decode(new byte[]{}, new byte[]{}), Toast.LENGTH_SHORT).show();
                return;
            }

            // Android needs FLAG_ACTIVITY_NEW_TASK when startActivity is called from a context
            // that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            AppContext.getContext().startActivity(intent);
        } catch (Exception ignored) {
        }
    }

    /**
     * Adds 0.5 before the int cast so positive values round half up. For example, density 1.5 and
     * 3 dp give 4.5 + 0.5 = 5.0, which becomes 5.
     */
    public static int dpToPx(Context context, double dp) {
        return (int)((context.getResources().getDisplayMetrics().density) * dp + 0.5);
    }

    /**
     * getClasses returns the public member classes, inherited ones included. Those assignable to
     * parentClass are kept, and the search recurses into each one depth first, so the list holds
     * nested subclasses at every level.
     */
    public static List<Class<?>> findNestedSubclasses(Class<?> parentClass) {
        List<Class<?>> subClasses = new ArrayList<Class<?>>();
        Class<?>[] allClasses=  parentClass.getClasses();
        for (Class<?> clazz : allClasses) {
            if (parentClass.isAssignableFrom(clazz)) {
                subClasses.add(clazz);
                subClasses.addAll(findNestedSubclasses(clazz));
            }
        }
        return subClasses;
    }

    /**
     * When the cache is empty, the method adopts a non-empty AppInfo.configuredAdId and stores it.
     * It then rejects an empty ID and any ID equal to one of three strings from
     * StringDecryptor.decode.
     */
    public static boolean isValidAdvertisingId() {
        if (TextUtils.isEmpty(advertisingId)) {
            if (!TextUtils.isEmpty(AppInfo.configuredAdId)) {
                advertisingId = AppInfo.configuredAdId;
            }
        }

        return !TextUtils.isEmpty(advertisingId) &&
                !StringDecryptor.decode(new byte[]{}, new byte[]{}).equals(advertisingId) &&
                !StringDecryptor.decode(new byte[]{}, new byte[]{}).equals(advertisingId) &&
                !StringDecryptor.decode(new byte[]{}, new byte[]{}).equals(advertisingId);
    }

    /**
     * A non-empty cached ID returns at once. Otherwise getAdvertisingIdInfo makes a blocking call
     * to Play services, so this method belongs off the main thread. On the caught failures it
     * prints the trace and returns the field as it stands, which may still be null.
     */
    public static String fetchAdvertisingId(Context context) {
        if (!TextUtils.isEmpty(advertisingId)) {
            return advertisingId;
        }

        try {
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context.getApplicationContext());
            advertisingId = adInfo.getId();
        } catch (IOException | GooglePlayServicesNotAvailableException | GooglePlayServicesRepairableException e) {
            e.printStackTrace();
        }
        return advertisingId;
    }

    public static String newUuid() {
        return UUID.randomUUID().toString();
    }
}
