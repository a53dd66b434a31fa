// Stand-in for uCrop's UCropView (uCrop is not served): a frame holding the crop image view.
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {
    private final GestureCropImageView cropImageView;

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        cropImageView = new GestureCropImageView(context);
        addView(cropImageView);
    }

    public GestureCropImageView getCropImageView() {
        return cropImageView;
    }
}
