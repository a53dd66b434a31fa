package ad.view;

import android.view.View;

public abstract class NativeAd extends AdResponseHolder  {

    private String body;
    private String title;
    private String imageUrl;
    private String advertiser;
    private String callToAction;
    private String price;
    protected String mediaType;

    public String getMediaType() { return mediaType; }

    // Video start/end hooks: the callback has no video members, so nothing is passed on.
    public void notifyVideoStart() {}

    public void notifyVideoEnd() {}

    /**
     * Sets the formatted price for the promoted app's store. eg: "Free"
     */
    public final void setPrice(String price) {
        this.price = price;
    }

    /**
     * Compares a non-negative rating with the maximum of 5; the result is not kept.
     */
    public final void checkStarRating(Double rating) {
        if (rating == null) {
            return;
        }
        if (rating >= 0.0) {
            double value = rating;
            int comparedToMax = value < 5.0 ? -1 : value == 5.0 ? 0 : 1;
        }
    }
    
    
    /**
     * Sets the name of the company that is selling the product or service that is
     * described in the ad.
     */
    public final void setAdvertiser(String advertiser) {
        this.advertiser = advertiser;
    }

    /**
     * @return The body text of the ad.
     */
    public String getBody() { return body; }
    
    /**
     * Returns the title to display for the ad's associated image or media content.
     *
     * @return The title.
     */
    public String getTitle() { return title; }
    
    /**
     * Sets the url of the image placed on the ad.
     */
    public final void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    /**
     * Sets the text that the user sees on the call to action button in the ad creative. Examples
     * include: "Install Now" and "Play Now."
     */
    public final void setCallToAction(String callToAction) { this.callToAction = callToAction; }
    
    /**
     * Sets the title element of this ad.
     */
    public final void setTitle(String title) { this.title = title; }
    
    /**
     * The url of the image placed on the ad.
     *
     */
    public String getImageUrl() { return imageUrl; }
    
    /**
     * @return Name or other identifier of the company that is selling the product or service that is
     * described in the ad.
     */
    public String getAdvertiser() {
        return advertiser;
    }

    /**
     * Gets the text associated with a native ad's call to action. Examples include "Install Now"
     * and "Play Now."
     *
     * @return The call to action text.
     */
    public String getCallToAction() {
        return callToAction;
    }

    /**
     * @return Formatted price for the promoted app's store. eg: "Free"
     */
    public String getPrice() {
        return price;
    }

    /**
     * Sets the body text of the ad.
     */
    public final void setBody(String body) { this.body = body; }
    

    @Override
    public void bindView(View adContainer) {}
}
