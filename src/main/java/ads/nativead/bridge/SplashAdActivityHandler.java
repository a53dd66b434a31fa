/*
 * Shows a full-screen native ad inside a host activity. onCreate reads an ad id from the launching
 * intent and takes that id's callback out of AdManager. onResume builds a view tree in code and
 * asks the stored AdResponseHolder to render an ad into it, and onDestroy reports on the ad and
 * drops its AdManager entry. adId and listener persist between calls, so onCreate must run before
 * onResume and onDestroy, and two flags keep the close-button delay and the shown report to once
 * per handler although the layout is rebuilt on every resume.
 */
package ads.nativead.bridge;

import ad.sdk.loader.AdManager;
import ads.loader.core.report.AdErrors;
import ads.loader.core.report.AdTracker;
import ads.loader.core.report.ReportContext;
import ad.view.AdResponseHolder;
import ad.view.CardFrame;
import ad.view.LoadOptionsBase;
import app.ads.revenue.AdjustEvents;
import app.device.DeviceUtils;
import com.lantador.picture.drawai.R;
import ads.init.StringDecryptor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

public class SplashAdActivityHandler implements ActivityLifecycle {

    /**
     * Set in onCreate from an intent extra; null when the extra is absent, in which case the
     * activity is finished and onDestroy skips removeEntry.
     */
    private String adId;
    /**
     * Taken out of AdManager by removeCallback in onCreate; every use copies it to a local and
     * null-checks it before calling.
     */
    private AdTracker.Callback listener;
    /**
     * Set by the first buildLayout only, so only that build delays the close button; later builds
     * add it at once.
     */
    private boolean delayScheduled = false;
    /**
     * Guards the shown callback and delayed report so the rebuild on each resume does not repeat
     * them.
     */
    private boolean shownReported = false;

    /**
     * Converts 16 dp to pixels through DeviceUtils and truncates to int; used as the common edge
     * and gap margin.
     */
    private int getMargin(Context context) {
        return (int) DeviceUtils.dpToPx(context, 16);
    }

    /**
     * Builds root (gradient background) holding outerLayout holding root1, a ConstraintLayout with
     * the ad slots, and makes root the content view before the children exist. If the tracker
     * renders a view, it replaces everything under root.
     */
    private void buildLayout(final Activity activity) {

        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());

        ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        root.setLayoutParams(layoutParams);
        root.setBackground(createGradientBackground());

        FrameLayout outerLayout = new FrameLayout(activity);
        outerLayout.setId(View.generateViewId());

        ViewGroup.LayoutParams outerLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        outerLayout.setLayoutParams(outerLayoutParams);

        ConstraintLayout root1 = new ConstraintLayout(activity);
        root1.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root1.setId(View.generateViewId());
        activity.setContentView(root);

        final ConstraintSet constraintSet = new ConstraintSet();
        // Cloned while root1 is still empty, so the set holds only the constraints added below,
        // which the final applyTo writes onto every child.
        constraintSet.clone(root1);

        ImageView closeButton = new ImageView(activity);
        int closeId = View.generateViewId();
        closeButton.setId(closeId);
        closeButton.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ads_icon_close));
        closeButton.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Finishes the activity first, then reads listener at click time and calls onFinish if it
        // is set.
        closeButton.setOnClickListener(v -> {
            activity.finish();
            AdTracker.Callback callback = listener;
            if (callback != null) {
                callback.onFinish();
            }
        });

        // The close button appears after a delay only the first time the layout is built
        if (!delayScheduled) {
            // The flag is set before posting, so a resume within the 5000 ms takes the else branch
            // on a new tree and shows its button at once, while this runnable still adds the
            // button to this build's root1.
            delayScheduled = true;
            // The runnable reuses this build's constraintSet, which by then also holds every
            // constraint added further down, so its applyTo re-applies the whole set plus the
            // close button's.
            root.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Close button
                    root1.addView(closeButton);
                    constraintSet.connect(closeId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, getMargin(activity));
                    constraintSet.connect(closeId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) DeviceUtils.dpToPx(activity, 8));
                    constraintSet.constrainWidth(closeId, (int) DeviceUtils.dpToPx(activity, 32));
                    constraintSet.constrainHeight(closeId, (int) DeviceUtils.dpToPx(activity, 32));
                    constraintSet.applyTo(root1);
                }
            }, 5000);
        } else {
            // Close button
            root1.addView(closeButton);
            // No applyTo here; these constraints are applied with the rest at the end of the
            // layout.
            constraintSet.connect(closeId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, getMargin(activity));
            constraintSet.connect(closeId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) DeviceUtils.dpToPx(activity, 8));
            constraintSet.constrainWidth(closeId, (int) DeviceUtils.dpToPx(activity, 32));
            constraintSet.constrainHeight(closeId, (int) DeviceUtils.dpToPx(activity, 32));
        }

        // Container top right
        FrameLayout cardView1 = new FrameLayout(activity);
        // Slot for the ad-choices view (adChoicesViewId), pinned top-end with 32 dp height and at
        // least 32 dp width.
        int frameId = View.generateViewId();
        cardView1.setId(frameId);

        ConstraintLayout.LayoutParams frameLayoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        frameLayoutParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        frameLayoutParams.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;

        cardView1.setLayoutParams(frameLayoutParams);
        root1.addView(cardView1);

        // Card
        FrameLayout cardView2 = new CardFrame(activity);
        // Media container slot; vertically it sits between the tag and the icon.
        int frameLayoutId = View.generateViewId();
        cardView2.setId(frameLayoutId);

        ConstraintLayout.LayoutParams cardViewParams = new ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);
        cardViewParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;
        cardViewParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID;

        cardView2.setLayoutParams(cardViewParams);
        root1.addView(cardView2);

        // Icon
        ImageView imageView5 = new ImageView(activity);
        // Icon slot, 64 by 64 dp; it has no top constraint and is placed by its bottom edge above
        // the button.
        int cardId = View.generateViewId();
        imageView5.setId(cardId);
        imageView5.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.ads_icon_close));
        imageView5.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root1.addView(imageView5);

        // Title
        TextView textView5 = new TextView(activity);
        int titleId = View.generateViewId();
        textView5.setId(titleId);
        textView5.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 22f);
        textView5.setSingleLine(true);
        textView5.setEllipsize(TextUtils.TruncateAt.END);
        textView5.getPaint().setFakeBoldText(true);
        textView5.setTextColor(0xFFFFFFFF);
        root1.addView(textView5);

        // Tag
        TextView textView7 = new TextView(activity);
        int tagId = View.generateViewId();
        textView7.setId(tagId);
        textView7.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f);
        textView7.setSingleLine(true);
        textView7.setEllipsize(TextUtils.TruncateAt.END);
        textView7.getPaint().setFakeBoldText(true);
        textView7.setTextColor(0xFFFFFFFF);
        // Text and colors come from StringDecryptor.decode at runtime; Color.parseColor throws
        // IllegalArgumentException if the decoded string is not a colour it accepts.
        textView7.setText(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        textView7.setPadding((int) DeviceUtils.dpToPx(activity, 4), (int) DeviceUtils.dpToPx(activity, 2), (int) DeviceUtils.dpToPx(activity, 4), (int) DeviceUtils.dpToPx(activity, 2));

        textView7.setBackground(createBackground(
                Color.parseColor(StringDecryptor.decode(new byte[]{}, new byte[]{})),
                0, 0, (int) DeviceUtils.dpToPx(activity, 4)));
        root1.addView(textView7);

        // Description
        TextView textView6 = new TextView(activity);
        int descId = View.generateViewId();
        textView6.setId(descId);
        textView6.setMaxLines(2);
        textView6.setEllipsize(TextUtils.TruncateAt.END);
        textView6.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f);
        textView6.setTextColor(0xFFFFFFFF);
        root1.addView(textView6);

        // CTA
        Button button2 = new Button(activity);
        button2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
        button2.setTextColor(0xFFFFFFFF);
        button2.setBackground(createBackground(Color.parseColor(StringDecryptor.decode(new byte[]{}, new byte[]{})), 0, 0, (int) DeviceUtils.dpToPx(activity, 4)));

        int buttonId = View.generateViewId();
        button2.setId(buttonId);
        root1.addView(button2);

        // Constraint connections  
        constraintSet.connect(frameId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, getMargin(activity));
        constraintSet.connect(frameId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) DeviceUtils.dpToPx(activity, 8));
        constraintSet.constrainWidth(frameId, ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainMinWidth(frameId, (int) DeviceUtils.dpToPx(activity, 32));
        constraintSet.constrainHeight(frameId, (int) DeviceUtils.dpToPx(activity, 32));

        // The tag sits 10 dp from the top and 12 dp left of the ad-choices slot, so it stays
        // beside that slot on the same row.
        constraintSet.connect(tagId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, (int) DeviceUtils.dpToPx(activity, 10));
        constraintSet.connect(tagId, ConstraintSet.END, frameId, ConstraintSet.START, (int) DeviceUtils.dpToPx(activity, 12));
        constraintSet.constrainWidth(tagId, ConstraintSet.WRAP_CONTENT);
        constraintSet.constrainHeight(tagId, ConstraintSet.WRAP_CONTENT);

        // Tied to the tag's bottom and the icon's top with 16 dp each, and spans the parent
        // horizontally with MATCH_CONSTRAINT width.
        constraintSet.connect(frameLayoutId, ConstraintSet.TOP, tagId, ConstraintSet.BOTTOM, getMargin(activity));
        constraintSet.connect(frameLayoutId, ConstraintSet.BOTTOM, cardId, ConstraintSet.TOP, getMargin(activity));
        constraintSet.connect(frameLayoutId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
        constraintSet.connect(frameLayoutId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        constraintSet.constrainWidth(frameLayoutId, ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainHeight(frameLayoutId, ConstraintSet.WRAP_CONTENT);

        constraintSet.connect(cardId, ConstraintSet.BOTTOM, buttonId, ConstraintSet.TOP, getMargin(activity));
        constraintSet.connect(cardId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, (int) DeviceUtils.dpToPx(activity, 20));

        constraintSet.constrainWidth(cardId, (int) DeviceUtils.dpToPx(activity, 64));
        constraintSet.constrainHeight(cardId, (int) DeviceUtils.dpToPx(activity, 64));

        // Title and description share the icon's start offset of 8 dp and end 16 dp from the
        // parent, so their single or two lines ellipsize within that width.
        constraintSet.connect(titleId, ConstraintSet.TOP, cardId, ConstraintSet.TOP);
        constraintSet.connect(titleId, ConstraintSet.START, cardId, ConstraintSet.END, (int) DeviceUtils.dpToPx(activity, 8));
        constraintSet.connect(titleId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (int) DeviceUtils.dpToPx(activity, 16));
        constraintSet.constrainWidth(titleId, ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainHeight(titleId, ConstraintSet.WRAP_CONTENT);

        constraintSet.connect(descId, ConstraintSet.TOP, titleId, ConstraintSet.BOTTOM, (int) DeviceUtils.dpToPx(activity, 4));
        constraintSet.connect(descId, ConstraintSet.START, cardId, ConstraintSet.END, (int) DeviceUtils.dpToPx(activity, 8));
        constraintSet.connect(descId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, (int) DeviceUtils.dpToPx(activity, 16));

        constraintSet.constrainWidth(descId, ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainHeight(descId, ConstraintSet.WRAP_CONTENT);
        // The button is the bottom anchor of the chain: 16 dp from the bottom and both sides, 52
        // dp tall.
        constraintSet.connect(buttonId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM, getMargin(activity));
        constraintSet.connect(buttonId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, getMargin(activity));
        constraintSet.connect(buttonId, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, getMargin(activity));
        constraintSet.constrainWidth(buttonId, ConstraintSet.MATCH_CONSTRAINT);
        constraintSet.constrainHeight(buttonId, (int) DeviceUtils.dpToPx(activity, 52));

        constraintSet.applyTo(root1);

        outerLayout.addView(root1);
        root.addView(outerLayout);


        AdManager adManager = AdManager.getInstance();
        // With no entry or no tracker, nothing is rendered and the built layout stays with empty
        // slots; the cast throws ClassCastException if the tracker is not an AdResponseHolder.
        ReportContext report = adManager.getEntry(adId);
        AdResponseHolder applovinAdData = null;
        if (report != null) {
            applovinAdData = (AdResponseHolder) report.getTracker();
        }
        // Maps each slot id to its role so createView can bind ad content into the matching views
        // inside outerLayout.
        LoadOptionsBase options = new LoadOptionsBase();
        options.adContainerView = outerLayout;
        options.titleViewId = titleId;
        options.bodyViewId = descId;
        options.mediaContainerViewId = frameLayoutId;
        options.callToActionViewId = buttonId;
        options.adChoicesViewId = frameId;
        options.iconViewId = cardId;
        options.imageScaleType = ImageView.ScaleType.FIT_CENTER;

        if (applovinAdData != null) {
            View view = applovinAdData.createView(options);
            if (view != null) {
                // On success every child of root, including outerLayout and its close button, is
                // removed and the returned view is added in its place.
                root.removeAllViews();
                root.addView(view);
                // The layout is rebuilt at each resume; the ad is shown and reported once
                if (!shownReported) {
                    shownReported = true;
                    AdTracker.Callback callback = listener;
                    if (callback != null) {
                        // onCancel is the callback this code makes on the first successful render;
                        // it and reportDelayed run once per handler.
                        callback.onCancel();
                    }
                    AdjustEvents.AdPreloader adjust = new AdjustEvents.AdPreloader();
                    adjust.reportDelayed(applovinAdData.getRecord());
                }
            } else {
                // This branch is not guarded by shownReported, so it reports again on every resume
                // where createView returns null; Integer.valueOf throws NumberFormatException if
                // the decoded string is not an integer.
                AdTracker.Callback callback = listener;
                if (callback != null) {
                    callback.onReport(AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{}), StringDecryptor.decode(new byte[]{}, new byte[]{})));
                }
                AdjustEvents.AdPreloader adjust = new AdjustEvents.AdPreloader();
                adjust.report(applovinAdData.getRecord(), Integer.valueOf(StringDecryptor.decode(new byte[]{}, new byte[]{})),
                        StringDecryptor.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, Activity activity) {
        // The extra key is decoded at runtime; removeCallback is called even when the id is null.
        adId = activity.getIntent().getStringExtra(StringDecryptor.decode(new byte[]{}, new byte[]{}));
        AdManager adManager = AdManager.getInstance();
        listener = adManager.removeCallback(adId);
        // Without an id an error is reported and the activity finished; per the Android lifecycle,
        // finishing in onCreate skips onResume, so buildLayout never runs with a null id.
        if (adId == null) {
            if (listener != null) {
                listener.onReport(AdErrors.create(StringDecryptor.decode(new byte[]{}, new byte[]{})));
            }
            activity.finish();
        }
    }

    @Override
    public void onResume(final Activity activity) {
        // Rebuilds and resets the whole content view on every resume, discarding the previous
        // tree.
        buildLayout(activity);
    }

    @Override
    public void onStart(Activity activity) {
    }

    /**
     * Fills a rounded rectangle; note setStroke takes width before color. For example,
     * createBackground(c, 0, 0, 4 dp) gives a filled shape with a zero-width stroke, so no border
     * shows.
     */
    public GradientDrawable createBackground(int color, int strokeColor, int strokeWidth, float cornerRadius) {
        GradientDrawable gg = new GradientDrawable();
        gg.setColor(color);
        gg.setStroke(strokeWidth, strokeColor);
        gg.setCornerRadius(cornerRadius);
        return gg;
    }

    @Override
    public void onStop(Activity activity) {
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState, Activity activity) {
    }

    @Override
    public void onDestroy(Activity activity) {
        // getEntry runs even when adId is null; reportTimed receives the tracker's record before
        // the entry is removed, so later lookups for this id find nothing.
        AdManager manager = AdManager.getInstance();
        ReportContext ad = manager.getEntry(adId);
        if (ad != null) {
            AdTracker data = ad.getTracker();
            if (data != null) {
                AdjustEvents.AdPreloader adjust = new AdjustEvents.AdPreloader();
                adjust.reportTimed(data.getRecord());
            }
        }
        if (adId != null) {
            AdManager.getInstance().removeEntry(adId);
        }
    }

    @Override
    public void onRestoreInstanceState(@NonNull Bundle savedInstanceState, Activity activity) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

    @Override
    public void onNewIntent(Intent intent, Activity activity) {
    }

    public GradientDrawable createGradientBackground() {
        // Six evenly spaced stops at 0, 0.2 to 1.0: five grey stops hold grey through 80 % of the
        // height, and it fades to black over the last fifth.
        int[] color = new int[]{0xFF8B8C8E, 0xFF8B8C8E, 0xFF8B8C8E, 0xFF8B8C8E, 0xFF8B8C8E, 0xFF000000};
        return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, color);
    }
}
