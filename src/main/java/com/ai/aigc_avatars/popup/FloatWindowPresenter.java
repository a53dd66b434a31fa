/*
 * Shows a wallpaper notification in a floating window. show inflates the layout, bindView fills it
 * from the payload and wires its clicks, and the shared FloatingWindow is displayed at screen
 * width. Both the window and the screen width are created on the first show and reused afterwards.
 * Title, description, image and button all dismiss the window and open MainActivity with the
 * wallpaper's deeplink, while the close icon only dismisses. Each show, click and close is
 * reported as an analytics event tagged "floatWindow" with the wallpaper name.
 */
package com.ai.aigc_avatars.popup;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ai.aigc_avatars.MainActivity;
import com.ai.aigc_avatars.wallpaper.DisplayUtils;
import com.ai.aigc_avatars.wallpaper.NotificationLauncherListener;
import com.ai.aigc_avatars.wallpaper.NotificationPayload;
import com.bumptech.glide.Glide;
import com.lantador.picture.drawai.R;

import sdk.core.analytics.events.AnalyticsEvents;
import app.referrer.AppContextHolder;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class FloatWindowPresenter implements NotificationLauncherListener {
    /**
     * Built once by FloatingWindowFactory on first access, so every show and dismiss on this
     * presenter targets the same window.
     */
    private final Lazy presenter = LazyKt.lazy(FloatingWindowFactory.INSTANCE);
    /**
     * Width in pixels, taken on the first show and then cached; a later rotation or display change
     * does not update it.
     */
    private final Lazy screenWidthLazy = LazyKt.lazy(ScreenWidthProvider.INSTANCE);

    private final FloatingWindow getPresenter() {
        return (FloatingWindow) this.presenter.getValue();
    }

    private final int getScreenWidth() {
        return ((Number) this.screenWidthLazy.getValue()).intValue();
    }

    @Override
    public void show(final NotificationPayload.Wallpaper wallpaper) {
        // Inflated with a null parent, so the window's size comes from the values passed to show
        // below rather than from a container.
        View inflate = LayoutInflater.from(AppContextHolder.getContext()).inflate(R.layout.dialog_simple_notify_window, null);
        bindView(inflate, wallpaper);
        // Width is the full screen width in pixels; height is DisplayUtils.Dimens.dpToPx applied
        // to 200.
        getPresenter().show(inflate, getScreenWidth(), DisplayUtils.Dimens.dpToPx(AppContextHolder.getContext(), 200.0f));
    }

    private final void bindView(View view, final NotificationPayload.Wallpaper wallpaper) {
        ((TextView) view.findViewById(R.id.tv_title)).setText(wallpaper.getName());
        ((TextView) view.findViewById(R.id.tv_description)).setText(wallpaper.getDescription());
        // If the preview fails to load, the splash icon drawable is shown instead.
        Glide.with(view).load(wallpaper.getPreviewUrl()).error(R.drawable.ic_splash_icon).into((ImageView) view.findViewById(R.id.iv_template));
        view.findViewById(R.id.tv_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                FloatWindowPresenter.onTitleClicked(FloatWindowPresenter.this, wallpaper, view2);
            }
        });
        view.findViewById(R.id.tv_description).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                FloatWindowPresenter.onContentClicked(FloatWindowPresenter.this, wallpaper, view2);
            }
        });
        view.findViewById(R.id.iv_template).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                FloatWindowPresenter.onImageClicked(FloatWindowPresenter.this, wallpaper, view2);
            }
        });
        view.findViewById(R.id.tv_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                FloatWindowPresenter.onButtonClicked(FloatWindowPresenter.this, wallpaper, view2);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view2) {
                FloatWindowPresenter.onCloseClicked(FloatWindowPresenter.this, wallpaper, view2);
            }
        });
        // Counted and logged while binding, before getPresenter().show runs.
        NotificationPayload.instance.recordShown();
        AnalyticsEvents.logTimedEventDefaults("ForcePopUpShow", null, "floatWindow", wallpaper.getName(), null, null, null, null, null, null, null, 2034, null);
    }

    private static final void onTitleClicked(FloatWindowPresenter windowPresenter, NotificationPayload.Wallpaper wallpaper, View view) {
        // Dismissing before the launch keeps the window from staying over MainActivity.
        windowPresenter.getPresenter().dismiss();
        windowPresenter.launchMainActivity(wallpaper.getDeeplink(), wallpaper);
    }

    private static final void onContentClicked(FloatWindowPresenter windowPresenter, NotificationPayload.Wallpaper wallpaper, View view) {
        windowPresenter.getPresenter().dismiss();
        windowPresenter.launchMainActivity(wallpaper.getDeeplink(), wallpaper);
    }

    private static final void onImageClicked(FloatWindowPresenter windowPresenter, NotificationPayload.Wallpaper wallpaper, View view) {
        windowPresenter.getPresenter().dismiss();
        windowPresenter.launchMainActivity(wallpaper.getDeeplink(), wallpaper);
    }

    private static final void onButtonClicked(FloatWindowPresenter windowPresenter, NotificationPayload.Wallpaper wallpaper, View view) {
        windowPresenter.getPresenter().dismiss();
        windowPresenter.launchMainActivity(wallpaper.getDeeplink(), wallpaper);
    }

    private static final void onCloseClicked(FloatWindowPresenter windowPresenter, NotificationPayload.Wallpaper wallpaper, View view) {
        // Close logs ForcePopUpClose and launches nothing.
        windowPresenter.getPresenter().dismiss();
        AnalyticsEvents.logContentActionDefaults("ForcePopUpClose", null, null, "floatWindow", wallpaper.getName(), null, null, null, null, null, null, null, null, null, null, null, null, 131046, null);
    }

    private final void launchMainActivity(String deeplink, NotificationPayload.Wallpaper wallpaper) {
        Intent intent = new Intent(AppContextHolder.getContext(), MainActivity.class);
        // The deeplink travels under the "NotificationPushTag" extra, so MainActivity must read it
        // under the same key.
        intent.putExtra("NotificationPushTag", deeplink);
        // The platform clear-top flag reuses an existing MainActivity by clearing activities above
        // it. The new-task flag below is required because the start comes from the application
        // context, not an activity.
        intent.addFlags(67108864);
        intent.addFlags(268435456);
        AppContextHolder.getContext().startActivity(intent);
        // Logged after startActivity, once per click on any of the four launching views.
        AnalyticsEvents.logContentActionDefaults("ForcePopUpClick", null, null, "floatWindow", wallpaper.getName(), null, null, null, null, null, null, null, null, null, null, null, null, 131046, null);
    }

}
