/*
 * Stores each newly loaded native ad in the static CustomAdActivity.nativeAd, destroying the ad it
 * replaces first so only the latest one is kept; it does not display the ad.
 */
package app.feedback;

import com.velvirio.rtovehicleinformation.activity.CustomAdActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class CustomAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public CustomAdLoadedListener(CustomAdActivity customAdActivity) {
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (CustomAdActivity.nativeAd != null) {
            CustomAdActivity.nativeAd.destroy();
        }
        CustomAdActivity.nativeAd = unifiedNativeAd;
    }
}
