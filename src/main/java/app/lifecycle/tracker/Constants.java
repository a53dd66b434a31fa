package app.lifecycle.tracker;

import cache.decoder.alt.ByteStringDecoderAlt;

/** The request kinds the ad calls name: keyOne for interstitial, banner and app-open, keyTwo for rewarded. */
public final class Constants {
    public static final String keyOne = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    public static final String keyTwo = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    /** The targeting modes: DEFAULT for show and plain load requests, STRICT for the checks. */
    public static final String DEFAULT = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});
    public static final String STRICT = ByteStringDecoderAlt.decode(new byte[]{}, new byte[]{});

    private Constants() {
    }
}
