/*
 * Holds shared animation interpolators; easeOutQuint gives a fast start that slows toward the end.
 */
package app.support.common;

import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public class Interpolators {
    static {
        new LinearInterpolator();
        new FastOutSlowInInterpolator();
        new FastOutLinearInInterpolator();
        new LinearOutSlowInInterpolator();
        new DecelerateInterpolator();
        new AccelerateInterpolator();
        new AccelerateDecelerateInterpolator();
    }

    /**
     * Computes (t-1)^5 + 1, which maps 0 to 0 and 1 to 1; at t = 0.5, t becomes -0.5, its fifth
     * power is -0.03125 and the result is 0.96875, so most of the motion happens early.
     */
    public static final Interpolator easeOutQuint = new Interpolator() {
        @Override
        public float getInterpolation(float t) {
            t -= 1.0f;
            float ret = t * t * t * t * t + 1.0f;
            return ret;
        }
    };
}
