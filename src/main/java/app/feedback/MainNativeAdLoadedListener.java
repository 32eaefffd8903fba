/*
 * Shows each loaded native ad on the main screen. The previous activity.nativeAd is destroyed
 * before the new one replaces it, then a view inflated from the unifiednativeadsmall layout is
 * filled by populateNativeAd and becomes the only child of frameLayout.
 */
package app.feedback;

import com.velvirio.rtovehicleinformation.R;
import com.velvirio.rtovehicleinformation.activity.MainActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class MainNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainActivity activity;

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.unifiednativeadsmall, null);
        activity.populateNativeAd(unifiedNativeAd, unifiedNativeAdView);
        activity.frameLayout.removeAllViews();
        activity.frameLayout.addView(unifiedNativeAdView);
    }

    public MainNativeAdLoadedListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }
}
