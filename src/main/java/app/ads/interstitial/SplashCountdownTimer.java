package app.ads.interstitial;

import android.os.CountDownTimer;

import java.lang.ref.WeakReference;

/**
 * A {@link CountDownTimer} that drives the countdown shown by
 * {@link InterstitialAdActivity}.
 *
 * <p>It holds a weak reference to the Activity so the timer does not keep it alive.</p>
 */
public class SplashCountdownTimer extends CountDownTimer {

    /** Weak reference to the associated InterstitialAdActivity. */
    private final WeakReference<InterstitialAdActivity> callbackRef;

    /**
     * Creates a new countdown timer tied to the given Activity.
     *
     * @param millisInFuture    total duration for the timer (in ms)
     * @param countdownInterval interval between ticks (in ms)
     * @param activity          the {@link InterstitialAdActivity} that hosts the timer
     */
    public SplashCountdownTimer(long millisInFuture, long countdownInterval, InterstitialAdActivity activity) {
        super(millisInFuture, countdownInterval);
        callbackRef = new WeakReference<InterstitialAdActivity>(activity);
    }

    /**
     * Called when the countdown completes. Shows and enables the close button.
     */
    @Override
    public void onFinish() {
        InterstitialAdActivity activity = callbackRef.get();
        if (activity == null) {
            return;
        }

        activity.showCloseButton();
        activity.setCloseEnabled(true);
    }

    /**
     * Called on each interval tick. Updates the countdown text
     * with the remaining seconds.
     *
     * @param millisUntilFinished remaining time (in ms)
     */
    @Override
    public void onTick(long millisUntilFinished) {
        InterstitialAdActivity activity = callbackRef.get();
        if (activity == null) {
            return;
        }

        // Convert milliseconds to whole seconds for display
        activity.setLoadingText(String.valueOf(millisUntilFinished / 1000 + 1L));
    }
}
