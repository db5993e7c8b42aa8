// Stand-in for the Google Mobile Ads SDK (an outside ad service): a plain view that the layouts
// size and colour as a banner; loading an ad shows nothing.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request and shows nothing, unlike the SDK, which fetches and displays an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
