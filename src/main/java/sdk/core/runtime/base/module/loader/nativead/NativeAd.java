/*
 * Native ad holder that stores the click URL, image and icon URLs, title, body and button text
 * through setters. Matching getters read them back, and getImageUrl2 returns what setImageUrl
 * stored.
 */
package sdk.core.runtime.base.module.loader.nativead;

import android.view.View;

public abstract class NativeAd extends AbstractAdView {

    private String url;
    private String imageUrl;
    private String iconUrl;
    private String body;
    private String title;
    private String buttonText;

    public final void checkScore(Double d) {
        if (d == null) {
            return;
        }
        if (d < 0) {
            return;
        }
        int i = d < 5.0D ? -1 : d == 5.0D ? 0 : 1;
    }

    /**
     * The id passed here reaches only the superclass constructor; getPlacementId returns the value
     * AbstractAdView decodes instead.
     */
    public NativeAd(String placementId) {
        super(placementId);
    }


    @Override
    public void bindView(View view) {
    }

    @Override
    public void finish() {

    }

    /**
     * Each setter overwrites its field without checks, so null is stored as given.
     */
    public final void setUrl(String url) {
        this.url = url;
    }

    public final void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public final void setIconUrl(String str) {
        this.iconUrl = str;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    public final void setBody(String str) {
        this.body = str;
    }

    public final void setButtonText(String str) {
        this.buttonText = str;
    }

    public String getUrl() {
        return this.url;
    }

    public String getImageUrl2() {
        return this.imageUrl;
    }

    public String getIconUrl() {
        return this.iconUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public String getButtonText() {
        return this.buttonText;
    }

    public String getBody() {
        return this.body;
    }
}
