// Stand-in for Google Mobile Ads (com.google.android.gms.ads), not served: called members only.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.widget.FrameLayout;

public final class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context) { super(context); }
}
