// Stand-in for Google Mobile Ads' AdSize (com.google.android.gms.ads), which no registry serves.
// Banners never fill, so a size carries nothing.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private AdSize() {
    }

    /**
     * Both arguments are ignored here; the SDK derives the banner's height from the width given.
     */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        return new AdSize();
    }
}
