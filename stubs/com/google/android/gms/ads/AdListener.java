// Stand-in for the ads library's listener (see AdView): told when an ad loads, which never happens here.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }
}
