// Stand-in for Google Mobile Ads' InterstitialAd (com.google.android.gms.ads), which no registry serves.
// No ad ever fills: isLoaded() stays false, show() shows nothing, and each load reports a failure later
// on the main looper, to whatever listener is set by then (callers set it after loadAd).
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    /**
     * Fixed at false here; the SDK returns true once a load has succeeded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
