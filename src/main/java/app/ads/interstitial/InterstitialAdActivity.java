/*
 * Builds and runs a full-screen native ad page inside a host Activity, which forwards its onCreate
 * and onDestroy here. onCreate assembles a FrameLayout tree in code and binds the ad response
 * taken from the shared session holders onto those views. It then lays a small close button and
 * loading label over the ad and starts a countdown timer. The close button stays hidden until
 * showCloseButton is called, and finishIfCloseEnabled ends the host only after
 * setCloseEnabled(true). onDestroy stops the timer, closes the ad and clears the shared session
 * state.
 */
package app.ads.interstitial;

import misadex.common.base.ads.preload.CacheEntry;
import app.adapter.registry.StringDecoder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import sdk.core.runtime.base.module.AdListener;
import sdk.core.runtime.base.module.loader.nativead.AbstractAdView;
import sdk.core.runtime.base.module.loader.nativead.ViewBinder;

public class InterstitialAdActivity {
    /**
     * Host whose window, content view and finish() this class drives.
     */
    private final Activity activity;
    /**
     * Base context of the host, used to construct every view.
     */
    private final Context context;
    private FrameLayout rootLayout;
    /**
     * Created in onCreate and null until then, which onDestroy checks.
     */
    private SplashCountdownTimer countdownTimer;
    private FrameLayout ratingContainer;
    private FrameLayout badgeContainer;
    private ImageView iconView;
    /**
     * Handle read through session; it may be null and is passed unchecked to the forwarder.
     */
    private AdListener adSession;
    /**
     * Set only when a cached entry exists; otherwise it stays null, so onDestroy skips closeAd.
     */
    private AdEventForwarder adController;
    private LinearLayout contentLayout;
    private Button actionButton;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView closeButton;
    private TextView loadingText;
    /**
     * Gate for finishIfCloseEnabled; false until setCloseEnabled(true).
     */
    private boolean closeEnabled = false;
     /**
      * Snapshot of the static holders taken in the constructor, so the holders must be filled
      * before the host creates this object.
      */
     private final AdSession session;
    public InterstitialAdActivity(Activity activity)
    {
        this.activity = activity;
        this.context = activity.getBaseContext();
        this.session = new AdSession();
    }

    /**
     * Reads fresh display metrics on each call; scaledDensity is the density times the user's font
     * scale, so every size derived from it grows with larger system text.
     */
    private float getScaledDensity() {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics.scaledDensity;
    }
    /**
     * Adds the top-left overlay: a close image and a loading label sharing one 24 dp square at 12
     * dp start and 24 dp top margin. They sit in the same spot, and showCloseButton swaps which
     * one is visible. Must run after attachAdView so both are added last and draw above the ad
     * view.
     */
    private void buildOverlay()
    {
        int closeButtonSize = 24;

        int closeButtonMarginStart = 12;
        int closeButtonMarginTop = 24;
        GradientDrawable drawable = new GradientDrawable();
        // With scaledDensity 3.0 the corners are 36 px.
        drawable.setCornerRadius(12 * getScaledDensity());
        drawable.setColor(Color.parseColor(StringDecoder.decryptString(new byte[] {}, new byte[] {})));
           this.closeButton = new ImageView(this.context);
        this.closeButton.setId(View.generateViewId());
        this.closeButton.setImageBitmap(CachedBitmap.getBitmap());
        this.closeButton.setBackground(drawable);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(dpToPx(closeButtonSize), dpToPx(closeButtonSize));
        lp.setMarginStart(dpToPx(closeButtonMarginStart));
        lp.topMargin = dpToPx(closeButtonMarginTop);
        this.closeButton.setLayoutParams(lp);
        // Hidden at first; the loading label occupies the spot until showCloseButton runs.
        this.closeButton.setVisibility(View.GONE);
        this.loadingText = new TextView(this.context);
        this.loadingText.setTextColor(Color.parseColor(StringDecoder.decryptString(new byte[] {}, new byte[] {})));
        this.loadingText.setBackground(drawable);
        // Reuses lp, so the label gets exactly the close button's size and margins.
        this.loadingText.setLayoutParams(lp);
        this.loadingText.setText(StringDecoder.decryptString(new byte[] {}, new byte[] {}));
        this.loadingText.setGravity(Gravity.CENTER);
        this.rootLayout.addView(this.closeButton);
        this.rootLayout.addView(this.loadingText);
    }

    /**
     * The cast truncates toward zero: with scaledDensity 2.75, 24 dp gives 66 px and 30 dp gives
     * 82.5, stored as 82.
     */
    private int dpToPx(int dp) {
         return (int) (getScaledDensity() * dp);
    }
    /**
     * Must run after buildOverlay, since closeButton is null before then. A click ends the host at
     * once, regardless of closeEnabled.
     */
    private void bindCloseListener()
    {
        this.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 InterstitialAdActivity.this.activity.finish();
            }
        });
    }

    /**
     * Binds the cached ad response onto the views built by buildContentLayout, so that method must
     * run first or the getId calls throw NullPointerException. With no cached entry nothing is
     * attached and adController stays null. With an entry but no response, the forwarder is still
     * created but no view is added.
     */
    private void attachAdView()
    {
        CacheEntry listener = this.session.getAdEventListener();
        this.adSession = this.session.getAdHandle();
        if(listener != null)
        {
            // The forwarder receives the entry's request and the session handle; it becomes the ad
            // view's callback below.
            this.adController = new AdEventForwarder(listener.getRequest(), this.adSession);
            // Each setter passes the id of a view generated in buildContentLayout, which the
            // binder uses to locate that view under rootLayout.
            ViewBinder.Builder builder = new ViewBinder.Builder(rootLayout);
            builder.setTitleId(this.titleView.getId());
            builder.setBodyId(this.subtitleView.getId());
            builder.setRatingId(this.ratingContainer.getId());
            builder.setIconId(this.actionButton.getId());
            builder.setPriceId(this.badgeContainer.getId());
            builder.setMediaId(this.iconView.getId());
            ViewBinder adConfig = builder.build();
            // Direct cast: a response of any other type throws ClassCastException here.
            AbstractAdView adView = (AbstractAdView)listener.getResponse();
            if(adView != null) {
                adView.setCallback(adController);
                adConfig.mainView = this.contentLayout;
                View renderedView = adView.createView(adConfig);
                // Index 0 puts the rendered view first in the FrameLayout's drawing order, so
                // children added afterwards draw above it.
                this.rootLayout.addView(renderedView, 0);
            }
        }

    }

    /**
     * Builds a full-screen vertical column. The media area has zero height and weight 1, so it
     * takes all space left over by the info panel below, which wraps its content. For example, on
     * a 2000 px root with a 400 px panel, the media area gets 1600 px.
     */
    private void buildContentLayout()
    {
        this.contentLayout = new LinearLayout(this.context);
        this.contentLayout.setOrientation(LinearLayout.VERTICAL);
        this.contentLayout.setId(View.generateViewId());
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        this.contentLayout.setLayoutParams(contentParams);
        FrameLayout adContentContainer = new FrameLayout(this.context);
        adContentContainer.setId(View.generateViewId());
        adContentContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        adContentContainer.setBackgroundColor(Color.parseColor(StringDecoder.decryptString(new byte[] {}, new byte[] {})));
        FrameLayout.LayoutParams coverParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        this.ratingContainer = new FrameLayout(this.context);
        this.ratingContainer.setId(View.generateViewId());
        this.ratingContainer.setLayoutParams(coverParams);
        // ratingContainer covers the whole media area; the top row is added after it and so draws
        // over it.
        adContentContainer.addView(this.ratingContainer);
        LinearLayout topRowLayout = new LinearLayout(this.context);
        topRowLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams topRowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        topRowParams.topMargin = dpToPx(30);
        topRowParams.leftMargin = dpToPx(16);
        topRowParams.rightMargin = dpToPx(16);
        topRowParams.gravity = Gravity.CENTER_VERTICAL;
        topRowLayout.setLayoutParams(topRowParams);
        View spacerView = new View(this.context);
        // This zero-width spacer with weight 1 absorbs the row's free width, pushing the badge
        // label and badgeContainer to the right edge.
        LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        spacerParams.weight = 1;
        spacerView.setLayoutParams(spacerParams);
        topRowLayout.addView(spacerView);
        this.badgeContainer = new FrameLayout(this.context);
        this.badgeContainer.setId(View.generateViewId());
        FrameLayout.LayoutParams starContainerParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        this.badgeContainer.setLayoutParams(starContainerParams);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setCornerRadius(4 * getScaledDensity());
        badgeBackground.setColor(Color.parseColor(StringDecoder.decryptString(new byte[] {}, new byte[] {})));
        // 创建标签背景的TextView
        TextView badgeTextView = new TextView(this.context);
        badgeTextView.setPadding(dpToPx(4), dpToPx(2), dpToPx(4), dpToPx(2)); // 设置内边距
        badgeTextView.setText(StringDecoder.decryptString(new byte[] {}, new byte[] {}));
        badgeTextView.setTextColor(Color.parseColor(StringDecoder.decryptString(new byte[] {}, new byte[] {})));
        badgeTextView.setBackground(badgeBackground); // 设置背景

        topRowLayout.addView(badgeTextView);
        topRowLayout.addView(this.badgeContainer);
        adContentContainer.addView(topRowLayout);
        this.contentLayout.addView(adContentContainer);
        // Four stops spread evenly along the default top-to-bottom direction of the panel
        // background.
        int[] colorArray = new int[]{
                Color.parseColor(StringDecoder.decryptString(new byte[] {}, new byte[] {})),
                Color.parseColor(StringDecoder.decryptString(new byte[] {}, new byte[] {})),
                Color.GRAY,
                Color.BLACK             // 黑色
        };

        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColors(colorArray);
        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);

        LinearLayout adInfoContainer = new LinearLayout(this.context);
        adInfoContainer.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        adInfoContainer.setPadding(dpToPx(16), dpToPx(16), dpToPx(16), dpToPx(16));
        adInfoContainer.setOrientation(LinearLayout.VERTICAL);
        adInfoContainer.setBackground(gradientDrawable);
        // Shared by the header row: full width, with height wrapping its icon and text.
        LinearLayout.LayoutParams adInfoParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        adInfoContainer.setOrientation(LinearLayout.VERTICAL);

        // 横向信息栏容器
        LinearLayout headerLayout = new LinearLayout(this.context);
        headerLayout.setOrientation(LinearLayout.HORIZONTAL);
        headerLayout.setGravity(Gravity.CENTER_VERTICAL);
        headerLayout.setLayoutParams(adInfoParams);

        // 图标
        this.iconView = new ImageView(this.context);
        this.iconView.setId(View.generateViewId());
        // Fixed 48 dp square, for example 144 px at scaledDensity 3.0.
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(dpToPx(48), dpToPx(48));
        this.iconView.setLayoutParams(iconParams);
        headerLayout.addView(this.iconView);

        // 文本区容器
        LinearLayout textContainer = new LinearLayout(this.context);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        // MATCH_PARENT width takes what is left of the header row after the 48 dp icon and the 16
        // dp margin.
        LinearLayout.LayoutParams textContainerParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        textContainerParams.leftMargin = dpToPx(16);
        textContainer.setLayoutParams(textContainerParams);

        // 标题
        this.titleView = new TextView(this.context);
        this.titleView.setId(View.generateViewId());
        this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        this.titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        this.titleView.setMaxLines(1);
        this.titleView.setTextColor(Color.WHITE);
        LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.titleView.setLayoutParams(titleParams);
        textContainer.addView(this.titleView);

        // 副标题
        this.subtitleView = new TextView(this.context);
        this.subtitleView.setId(View.generateViewId());
        this.subtitleView.setMaxLines(1);
        this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        this.subtitleView.setTextColor(Color.WHITE);
        // Long subtitles are cut to one line ending in an ellipsis; the title is also held to one
        // line but has no ellipsize set.
        this.subtitleView.setEllipsize(TextUtils.TruncateAt.END);
        LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.subtitleView.setLayoutParams(subtitleParams);
        textContainer.addView(this.subtitleView);

        headerLayout.addView(textContainer);
        adInfoContainer.addView(headerLayout);

        // 操作按钮
        GradientDrawable buttonDrawable = new GradientDrawable();
        buttonDrawable.setCornerRadius(4 * getScaledDensity());
        buttonDrawable.setColor(Color.parseColor(StringDecoder.decryptString(new byte[] {}, new byte[] {})));
        this.actionButton = new Button(this.context);
        this.actionButton.setBackground(buttonDrawable);
        this.actionButton.setGravity(Gravity.CENTER);
        this.actionButton.setId(View.generateViewId());
        this.actionButton.setTextColor(Color.parseColor(StringDecoder.decryptString(new byte[] {}, new byte[] {})));
        this.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
        this.actionButton.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        // Full width, 52 dp tall and 16 dp below the header.
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(52));
        buttonParams.topMargin = dpToPx(16);
        this.actionButton.setLayoutParams(buttonParams);
        adInfoContainer.addView(this.actionButton);
        this.contentLayout.addView(adInfoContainer);
    }

    /**
     * Must run before setContentView in onCreate and before any addView on rootLayout.
     */
    private void buildRootLayout()
    {
        this.rootLayout = new FrameLayout(this.context);
        this.rootLayout.setId(View.generateViewId());
    }

    /**
     * Swaps the overlay from loading label to close button; the null checks make it a no-op before
     * onCreate has built the overlay.
     */
    public void showCloseButton() {
        if(this.closeButton != null)
        {
            this.closeButton.setVisibility(View.VISIBLE);
        }
        if(this.loadingText != null)
        {
            this.loadingText.setVisibility(View.GONE);
        }
    }

    /**
     * Only stored here; it takes effect when finishIfCloseEnabled is next called.
     */
    public void setCloseEnabled(boolean value) {
        this.closeEnabled = value;
    }

    /**
     * Ignored before onCreate, because the label does not exist yet.
     */
    public void setLoadingText(String text) {
        if(this.loadingText != null)
        {
            this.loadingText.setText(text);
        }
    }
    /**
     * Order matters. The root must exist before setContentView, and the content views before
     * attachAdView reads their ids. The overlay comes after the ad view so it draws on top, and
     * the close listener comes after the overlay creates the button.
     */
    public void onCreate(Bundle savedInstanceState) {
         buildRootLayout();
         activity.setContentView(this.rootLayout);
         buildContentLayout();
         this.rootLayout.addView(this.contentLayout);
         attachAdView();
         buildOverlay();
         bindCloseListener();

         // Runs 5000 ms in total with 1000 ms steps and is given this object.
         this.countdownTimer = new SplashCountdownTimer(5000L, 1000L, this);
         this.countdownTimer.start();
    }

    /**
     * Tears down in order: stop the timer, close the ad, then clear the shared holders so the next
     * session starts from empty state.
     */
    public void onDestroy()
    {
        if(this.countdownTimer != null)
        {
            this.countdownTimer.cancel();
        }
        if(this.adController != null)
        {
            this.adController.closeAd();
        }
        this.session.release();
    }

    /**
     * These four ad event hooks have empty bodies, so calling them changes nothing.
     */
    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdError() {
    }

    /**
     * Finishes the host only once setCloseEnabled(true) has been called; otherwise nothing
     * happens.
     */
    public void finishIfCloseEnabled() {
        if(this.closeEnabled)
        {
            this.activity.finish();
        }
    }
}
