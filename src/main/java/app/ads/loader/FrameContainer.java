/*
 * Adds no behaviour to AdContainerLayout; it only exposes the two constructors for creation from
 * code and inflation with XML attributes.
 */
package app.ads.loader;

import ad.view.AdContainerLayout;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class FrameContainer extends AdContainerLayout {

    public FrameContainer(@NonNull Context context) {
        super(context);
    }

    public FrameContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

}
