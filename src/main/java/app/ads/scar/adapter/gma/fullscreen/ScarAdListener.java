package app.ads.scar.adapter.gma.fullscreen;

import app.ads.scar.adapter.common.listener.AdLoadListener;

/**
 * Base of the GMA SCAR ad listeners: holds the optional load listener.
 */
public abstract class ScarAdListener {

    protected AdLoadListener adLoadListener;

    public void setLoadListener(AdLoadListener adLoadListener) {
        this.adLoadListener = adLoadListener;
    }
}
