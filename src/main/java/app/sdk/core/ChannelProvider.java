package app.sdk.core;

import android.text.TextUtils;

import app.referrer.AppContextHolder;

/**
 * The channel the app was installed through: the installer's package name, "" when unknown.
 */
public final class ChannelProvider {

    public static String getChannel() {
        String installer = AppContextHolder.getInstallerPackageName();
        return TextUtils.isEmpty(installer) ? "" : installer;
    }

    public static String getDefaultChannel() {
        return getChannel();
    }
}
