/*
 * Collects image and layout settings in a builder and copies them onto the fields inherited from
 * LoadOptionsBase when build is called. The builder fixes the target view, and a layout resource
 * of 0, at construction. As a result, options built here always carry layoutRes 0 and depend on
 * the target view; AdSlotView fails the slot when that view is null.
 */
package app.ads.loader;

import app.ads.sdk.core.response.LoadOptionsBase;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ImageLoadOptions extends LoadOptionsBase {
    /**
     * Private, so instances come only from Builder.build, and each call makes a new object from
     * the builder's current values.
     */
    private ImageLoadOptions(@NonNull Builder builder) {
        this.layoutRes = builder.layoutRes;
        this.targetHeight = builder.targetHeight;
        this.targetWidth = builder.targetWidth;
        this.placeholderRes = builder.placeholderRes;
        this.retryCount = builder.retryCount;
        this.errorRes = builder.errorRes;
        this.loadingRes = builder.loadingRes;
        this.strokeRes = builder.strokeRes;
        this.borderWidth = builder.borderWidth;
        Map<String, Integer> extraParams = builder.extraParams;
        this.targetView = builder.targetView;
        this.requestKey = builder.requestKey;
        this.cornerRadius = builder.cornerRadius;
        this.scaleType = builder.scaleType;
    }

    public static final class Builder {
        private final View targetView;
        private final int layoutRes;
        private int targetWidth;
        private int targetHeight;
        private int placeholderRes;
        /**
         * retryCount, loadingRes, strokeRes and requestKey have no setters in this builder, so
         * they reach the options as 0 or null.
         */
        private int retryCount;
        private int borderWidth;
        private int errorRes;
        private int loadingRes;
        private int strokeRes;
        private int cornerRadius;
        private String requestKey;
        @NonNull
        private Map<String, Integer> extraParams = Collections.emptyMap();
        /**
         * Used unless setScaleType replaces it; setScaleType stores any value it is given,
         * including null.
         */
        private ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;

// 构造函数
        public Builder(View view) {
            this.targetView = view;
            this.layoutRes = 0;
            this.extraParams = new HashMap<>();
        }

        @NonNull
        public final Builder setTargetWidth(int targetWidth) {
            this.targetWidth = targetWidth;
            return this;
        }

        @NonNull
        public final Builder setTargetHeight(int targetHeight) {
            this.targetHeight = targetHeight;
            return this;
        }

        @NonNull
        public final Builder setPlaceholderRes(int placeholderId) {
            this.placeholderRes = placeholderId;
            return this;
        }

        @NonNull
        public final Builder setErrorRes(int errorRes) {
            this.errorRes = errorRes;
            return this;
        }

        /**
         * Returns the same builder, so it can be chained like the other setters.
         */
        public final Builder setScaleType(ImageView.ScaleType scaleType) {
            this.scaleType = scaleType;
            return this;
        }

        @NonNull
        public final Builder setCornerRadius(int cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        @NonNull
        public final ImageLoadOptions build() {
            return new ImageLoadOptions(this);
        }

        @NonNull
        public final Builder setBorderWidth(int borderWidth) {
            this.borderWidth = borderWidth;
            return this;
        }
    }
}
