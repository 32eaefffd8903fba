// Stand-in for Google Mobile Ads' AdListener (com.google.android.gms.ads), which no registry serves.
// Only the callbacks the app overrides; the stand-ins call onAdFailedToLoad alone, since no ad ever fills.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }

    public void onAdClosed() {
    }
}
