/*
 * Contract for an ad card: the card's root view plus the ImageLoadOptions built for it.
 */
package ad.cache;

import app.ads.loader.ImageLoadOptions;

import android.view.View;

public interface AdCardTemplate {
    ImageLoadOptions getHolder();
    View getView();
}
