// Stand-in for the Vungle 6 SDK (com.vungle.warren), which is not served: called members only.
package com.vungle.warren;

public class AdConfig {
    public enum AdSize { VUNGLE_DEFAULT, VUNGLE_MREC, BANNER, BANNER_SHORT, BANNER_LEADERBOARD }

    private boolean muted;
    private AdSize adSize = AdSize.VUNGLE_DEFAULT;

    public void setMuted(boolean muted) { this.muted = muted; }
    public boolean isMuted() { return muted; }
    public void setAdSize(AdSize size) { this.adSize = size; }
    public AdSize getAdSize() { return adSize; }
}
