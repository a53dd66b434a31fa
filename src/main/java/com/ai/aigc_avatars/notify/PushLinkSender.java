package com.ai.aigc_avatars.notify;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.ai.aigc_avatars.MainActivity;

import push.sdk.notify.PushSender;

/**
 * The app's sender for tapped push links: an xapplink: link opens MainActivity with the
 * NotificationPushTag extra, as the popups and the template screen do, so that Dart gets it in
 * onNotificationClick; a web link opens in the browser, as the click screen does without a sender.
 */
public final class PushLinkSender implements PushSender {
    private final Context context;

    public PushLinkSender(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void dispatch(String uri, boolean appLink) {
        Intent intent = appLink
                ? new Intent(context, MainActivity.class).putExtra("NotificationPushTag", uri)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                : new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
