/*
 * Provides a native ad card template backed by one view inflated from item_paint_bottom_ad when
 * the object is built; getView returns that view, and getHolder builds image load options from its
 * ads_container and the layout's view IDs.
 */
package com.ai.aigc_avatars.ads;

import ad.cache.AdCardTemplate;
import app.ads.loader.ImageLoadOptions;
import app.lifecycle.tracker.AppContext;

import android.view.View;
import android.widget.ImageView;

import com.lantador.picture.drawai.R;

public final class BottomNativeAd implements AdCardTemplate {

    /**
     * Inflated with a null parent from whichever activity AppContext reports as current at
     * construction, so every getView and getHolder call uses this one view.
     */
    private View adView = AppContext.getInstance().getCurrentActivity().getLayoutInflater()
            .inflate(R.layout.item_paint_bottom_ad, null);

    @Override
    public ImageLoadOptions getHolder() {
        ImageLoadOptions.Builder builder = new ImageLoadOptions.Builder(adView.findViewById(R.id.ads_container));
        builder.setTargetHeight(R.id.ads_title);
        builder.setTargetWidth(R.id.ads_summary);
        builder.setCornerRadius(R.id.ads_media);
        builder.setPlaceholderRes(R.id.ads_call);
        builder.setBorderWidth(R.id.ads_choices);
        builder.setScaleType(ImageView.ScaleType.FIT_CENTER);
        builder.setErrorRes(R.id.ads_icon);
        return builder.build();
    }

    @Override
    public View getView() {
        return adView;
    }
}
