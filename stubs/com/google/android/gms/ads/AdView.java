// Stand-in for the ads library's banner view, which no registry here serves. There is no ad
// server, so nothing ever loads: the listener is never told of an ad and the view keeps the
// layout's visibility.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The listener is dropped here, unlike the real AdView, which keeps it and calls it when an ad
     * loads.
     */
    public void setAdListener(AdListener adListener) {
        // No ad ever loads, so the listener is never called.
    }

    public void loadAd(AdRequest request) {
        // No ad server: no ad loads.
    }
}
