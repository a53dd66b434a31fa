/*
 * Drives a full-screen promo page for a host activity through its lifecycle callbacks. onCreate
 * reads an entry key and an AdCandidate from the launching intent and looks up the matching
 * callback in AdManager. onResume then builds a view tree: a PromoWebView showing the candidate's
 * URL, with a ConstraintLayout on top that holds a rounded dismiss button. The first touch release
 * on the page is reported as a click, and the dismiss button finishes the activity and reports a
 * dismiss. Missing input is reported to the callback as an error before the activity finishes.
 */
package adsdk.lib.ads.core.provider;

import ads.nativead.bridge.ActivityLifecycle;
import app.lifecycle.tracker.AppContext;
import adsdk.lib.ads.core.base.api.AdManager;
import adsdk.lib.ads.core.loader.report.AdCallbacks;
import ads.loader.core.report.AdErrors;
import ads.init.StringDecryptor;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public class PromoActivity implements ActivityLifecycle {
  /**
   * Read from the intent in onCreate; if it is null, setupLayout reports an error and finishes.
   */
  private AdCandidate config;
  private AdCallbacks.Callback listener;
  private PromoWebView webView;
  /**
   * Key used to look up the callback in AdManager; a null key ends the screen in onCreate.
   */
  private String entryKey;

  /**
   * Set once the delayed button reveal is scheduled, so later rebuilds show the button at once.
   */
  private boolean buttonShown;
  /**
   * Ensures at most one click is reported per instance, even across rebuilds.
   */
  private boolean touched;

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState, Activity activity) {
  }

  @Override
  public void onRestoreInstanceState(@NonNull Bundle savedInstanceState, Activity activity) {
  }

  @Override
  public void onStop(Activity activity) {
    // Leaving the screen steps the page back one entry in its history, if it has one.
    if (webView != null && webView.canGoBack()) {
      webView.goBack();
    }
  }

  @Override
  public void onPause(Activity activity) {

  }

  @Override
  public void onDestroy(Activity activity) {

  }

  @Override
  public void onNewIntent(Intent intent, Activity activity) {

  }

  @Override
  public void onRestart(Activity activity) {

  }

  @Override
  public void onPostCreate(@NonNull Bundle savedInstanceState, Activity activity) {

  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState, Activity activity) {
    Intent source = activity.getIntent();
    entryKey = source.getStringExtra(StringDecryptor.decode(new byte[]{}, new byte[]{}));
    config = (AdCandidate) source.getSerializableExtra(StringDecryptor.decode(new byte[]{}, new byte[]{}));

    // The lookup runs before the null check, so getEntry is called even with a null key.
    listener = AdManager.getInstance().getEntry(entryKey);
    // A missing key ends the screen; the error is only reported when a callback was found.
    if (entryKey == null) {
      if (listener != null) {
        listener.onError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
      }
      activity.finish();
    }
  }

  @Override
  public void onStart(Activity activity) {

  }

  @Override
  public void onResume(Activity activity) {
    // Runs on every resume, so each return to the activity builds a fresh view tree and web view
    // and reloads the URL.
    setupLayout(activity);
  }

  @SuppressLint("ClickableViewAccessibility")
  private void setupLayout(Activity activity) {
    if (config == null) {
      if (listener != null) {
        listener.onError(AdErrors.createFromKey(StringDecryptor.decode(new byte[]{}, new byte[]{})));
      }
      activity.finish();
      return;
    }

    // The root and the web view use the application context; the overlay and the button use the
    // activity.
    FrameLayout rootView = new FrameLayout(AppContext.getContext());
    rootView.setId(View.generateViewId());
    rootView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
    rootView.setBackground(createBackground());

    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    webView = new PromoWebView(AppContext.getContext());
    webView.setEventListener(this.listener);
    webView.setLayoutParams(lp);
    webView.setWebChromeClient(new PromoProgressClient());
    webView.loadUrl(config.getUrl());
    rootView.addView(webView);

    webView.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Only the first ACTION_UP counts; later touches pass through without being reported.
        if (!touched) {
          if (event.ACTION_UP == event.getAction()) {
            touched = true;
            if (listener != null) {
              listener.onClick(webView);
            }
          }
        }

        // Returning false leaves the event to the web view, so scrolling and links keep working.
        return false;
      }
    });


    int id = View.generateViewId();
    ConstraintLayout layout = new ConstraintLayout(activity);
    layout.setLayoutParams(new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    layout.setId(id);

    rootView.addView(layout);

    activity.setContentView(rootView);

    ConstraintSet set = new ConstraintSet();
    set.clone(layout);

    GradientDrawable shape = new GradientDrawable();
    // The corner radius scales with the font scale factor: at scaledDensity 3.0 it is 60 px.
    shape.setCornerRadius(20.0f * getScaledDensity(activity));
    shape.setColor(Color.parseColor(StringDecryptor.decode(new byte[]{}, new byte[]{})));


    ImageView dismissButton = new ImageView(activity.getBaseContext());
    dismissButton.setId(View.generateViewId());
    dismissButton.setImageBitmap(IconHolder.getIcon());
    dismissButton.setBackground(shape);
    // This second generated id replaces the one set above, and the constraints below refer to this
    // one.
    int dismissId = View.generateViewId();
    dismissButton.setId(dismissId);
    dismissButton.setOnClickListener(v -> {
      // The activity finishes first, so the dismiss callback runs while it is already finishing.
      activity.finish();
      if (listener != null) {
        listener.onDismiss();
      }
    });

    // The first time, the dismiss button appears only after a delay
    if (!buttonShown) {
      buttonShown = true;
      // The first build waits 5000 ms before adding the button; the Runnable uses this call's
      // layout and set.
      rootView.postDelayed(new Runnable() {
        @Override
        public void run() {
          layout.addView(dismissButton);
          // Pins the button 16 dp from the start edge and 8 dp from the top, at 32 dp square.
          set.connect(dismissId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, getMarginPx(activity));
          set.connect(dismissId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPx(activity, 8));
          set.constrainWidth(dismissId, dpToPx(activity, 32));
          set.constrainHeight(dismissId, dpToPx(activity, 32));
          set.applyTo(layout);
        }
      }, 5000);
    } else {
      layout.addView(dismissButton);
      set.connect(dismissId, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, getMarginPx(activity));
      set.connect(dismissId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, dpToPx(activity, 8));
      set.constrainWidth(dismissId, dpToPx(activity, 32));
      set.constrainHeight(dismissId, dpToPx(activity, 32));
      set.applyTo(layout);
    }


  }

  private int getMarginPx(Context context) {
    return dpToPx(context, 16);
  }

  private float getScaledDensity(Context context) {
    DisplayMetrics metrics = new DisplayMetrics();
    // Callers must pass an Activity; any other Context type fails this cast.
    Activity activity = (Activity) context;
    activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    return metrics.scaledDensity;
  }

  private int dpToPx(Context context, int dp) {
    Resources r = context.getResources();
    // Adding 0.5 rounds to the nearest pixel: 32 dp at density 1.33 gives 42.56 + 0.5 = 43.06,
    // cast to 43.
    return (int) (dp * r.getDisplayMetrics().density + 0.5f);
  }

  public GradientDrawable createBackground() {
    // Six evenly spaced stops, five grey then black, keep the top 80% grey and fade to black only
    // over the bottom fifth.
    int[] colors = {0xff8B8C8E, 0xff8B8C8E, 0xff8B8C8E, 0xff8B8C8E, 0xff8B8C8E, 0xFF000000};
    return new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
  }

  class PromoProgressClient extends PromoWebView.PromoChromeClient {
    @Override
    public void onProgressChanged(final WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);
    }
  }
}
