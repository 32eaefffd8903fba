/*
 * Shows each loaded native ad on the home screen. The previous activity.nativeAd is destroyed
 * before the new one takes its place, then a view inflated from the unifiednativead layout is
 * filled by populateNativeAd and put into frameLayout. Clearing the frame first means only one ad
 * view is shown at a time.
 */
package app.feedback;

import com.velvirio.rtovehicleinformation.R;
import com.velvirio.rtovehicleinformation.activity.HomeActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class HomeNativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener
{
    public final HomeActivity activity;
    public HomeNativeAdLoadedListener(HomeActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        {
            if (activity.nativeAd != null)
            {
                activity.nativeAd.destroy();
            }

            activity.nativeAd = unifiedNativeAd;

            UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.unifiednativead, null);
            activity.populateNativeAd(unifiedNativeAd, adView);

            activity.frameLayout.removeAllViews();
            activity.frameLayout.addView(adView);
        }
    }
}
