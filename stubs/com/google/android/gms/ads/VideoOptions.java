// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads;

public final class VideoOptions {
    private final boolean startMuted;

    private VideoOptions(Builder b) { startMuted = b.startMuted; }

    public boolean getStartMuted() { return startMuted; }

    public static final class Builder {
        private boolean startMuted = true;

        public Builder setStartMuted(boolean startMuted) { this.startMuted = startMuted; return this; }
        public Builder setCustomControlsRequested(boolean requested) { return this; }
        public Builder setClickToExpandRequested(boolean requested) { return this; }
        public VideoOptions build() { return new VideoOptions(this); }
    }
}
