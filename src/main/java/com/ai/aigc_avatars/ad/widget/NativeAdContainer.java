/*
 * FrameContainer subclass that adds no behaviour; its Context/AttributeSet constructor is the one
 * XML layout inflation calls.
 */
package com.ai.aigc_avatars.ad.widget;

import app.ads.loader.FrameContainer;

import android.content.Context;
import android.util.AttributeSet;

public final class NativeAdContainer extends FrameContainer {
    public NativeAdContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
