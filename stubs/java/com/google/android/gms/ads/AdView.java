// Stand-in for Google Mobile Ads (com.google.android.gms.ads.AdView): an empty view that loads no ad; it counts load requests.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private int loadRequests;

    /** The constructor layout inflation calls. */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        loadRequests++;
    }

    public int getLoadRequests() {
        return loadRequests;
    }
}
