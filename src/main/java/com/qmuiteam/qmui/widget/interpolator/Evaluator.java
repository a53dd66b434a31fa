package com.qmuiteam.qmui.widget.interpolator;

/** Evaluators that map a fraction between two x nodes onto a value range. */
public interface Evaluator {
    interface AdLoadCallback {
        int evaluate(int startValue, int endValue, int nodeValue, int fraction, int startXValue, int endXValue);
    }
}
