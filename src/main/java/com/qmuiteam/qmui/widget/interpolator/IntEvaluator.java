/*
 * Integer interpolation between two values, driven by where an int position lies between two x
 * bounds.
 */
package com.qmuiteam.qmui.widget.interpolator;

public class IntEvaluator implements Evaluator.AdLoadCallback{

    // Maps fraction linearly from [startXValue, endXValue] onto [startValue, endValue], clamped at both ends.
    @Override
    public int evaluate(int startValue, int endValue, int nodeValue,
                        int fraction, int startXValue, int endXValue) {
        int value = 0;
        // Testing the upper bound first means the division below runs only when startXValue <
        // fraction < endXValue, so its divisor is always positive. Equal bounds never divide by
        // zero.
        if(fraction >= endXValue){
            value = endValue;
        }else if(fraction > startXValue){
            // The 1f forces float division. Example: start 0, end 100, x bounds 10..20, fraction
            // 15 gives percent 0.5 and value 50. The int cast truncates toward zero.
            float percent = (fraction-startXValue)*1f/(endXValue - startXValue);
            value = (int) (startValue + percent*(endValue-startValue));
        }else{
            value = startValue;
        }
        return value;
    }

}
