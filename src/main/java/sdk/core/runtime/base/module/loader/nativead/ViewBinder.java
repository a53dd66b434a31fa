/*
 * Holds the root view, main view and child view ids that a native ad layout binds to, filled once
 * by Builder.build. The private constructor copies the builder fields. When no main view was
 * given, it falls back to the root's first child.
 */
package sdk.core.runtime.base.module.loader.nativead;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

public class ViewBinder {
    /**
     * storeId2, subtitleId and labelId are not set by the constructor and stay 0 unless assigned
     * directly.
     */
    public int storeId2;
    public View rootView;

    @Override
    public int hashCode() {
        // Builder always sets layoutId to 0, so built instances use the identity hash unless
        // layoutId is assigned later.
        return this.layoutId == 0 ? super.hashCode() : this.layoutId;
    }

    public static final class Builder {
        private final int layoutId;
        private final View rootView;
        /**
         * Builder has no setters for ctaId, adChoicesId or tagText, so they reach ViewBinder as 0,
         * 0 and null.
         */
        private int ctaId;
        private int storeId;
        private int ratingId;
        private int mediaId;
        private int priceId;
        private int iconId;
        private int titleId;
        private int bodyId;
        private int adChoicesId;
        private View mainView;
        private String tagText;

        /**
         * The root view may be null; mainView then ends up null unless setMainView is called.
         */
        public Builder(View view) {
            this.rootView = view;
            this.layoutId = 0;
        }

        @NonNull
        public final Builder setIconId(int i) {
            this.iconId = i;
            return this;
        }

        @NonNull
        public final Builder setStoreId(int i) {
            this.storeId = i;
            return this;
        }

        @NonNull
        public final Builder setTitleId(int i) {
            this.titleId = i;
            return this;
        }

        @NonNull
        public final Builder setRatingId(int i) {
            this.ratingId = i;
            return this;
        }

        @NonNull
        public final Builder setBodyId(int i) {
            this.bodyId = i;
            return this;
        }

        @NonNull
        public final Builder setPriceId(int i) {
            this.priceId = i;
            return this;
        }

        @NonNull
        public final Builder setMediaId(int i) {
            this.mediaId = i;
            return this;
        }

        /**
         * A main view set here takes precedence over the root's first child.
         */
        @NonNull
        public final Builder setMainView(View view) {
            this.mainView = view;
            return this;
        }

        @NonNull
        public final ViewBinder build() {
            return new ViewBinder(this);
        }
    }

    public View mainView;
    public int ratingId;
    public String tagText;
    public int iconId;
    public int layoutId;
    public int adChoicesId;
    public int bodyId;
    public int storeId;
    public int titleId;
    public int ratingId2;
    public int subtitleId;
    public int labelId;
    public int ctaId;
    public int mediaId;

    private ViewBinder(@NonNull Builder builder) {
        this.layoutId = builder.layoutId;
        this.mainView = builder.mainView;
        this.rootView = builder.rootView;
        if (builder.mainView != null) {
        } else {
            View view = builder.rootView;
            // Only a ViewGroup root supplies a fallback, its child at index 0; a plain view root,
            // or a ViewGroup with no children, gives null.
            this.mainView = view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(0) : null;
        }
        this.titleId = builder.titleId;
        this.bodyId = builder.bodyId;
        this.iconId = builder.iconId;
        this.ctaId = builder.ctaId;
        this.mediaId = builder.mediaId;
        this.adChoicesId = builder.adChoicesId;
        this.storeId = builder.storeId;
        // The builder's priceId is copied into ratingId2, while ratingId takes the builder's
        // ratingId.
        this.ratingId2 = builder.priceId;
        this.tagText = builder.tagText;
        this.ratingId = builder.ratingId;
    }
}
