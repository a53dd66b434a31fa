/*
 * CardFrame subclass that adds no behaviour; its two-argument constructor lets XML layouts inflate
 * it.
 */
package com.ai.aigc_avatars.ad.widget;

import ad.view.CardFrame;

import android.content.Context;
import android.util.AttributeSet;

public final class NativeMediaView extends CardFrame {
	public NativeMediaView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
