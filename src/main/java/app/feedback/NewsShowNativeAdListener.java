/*
 * Shows each loaded native ad on the news detail screen. The earlier activity.nativeAd is
 * destroyed before being replaced, then a view inflated from unifiednativead is filled by
 * populateNativeAd and replaces whatever adFrame held.
 */
package app.feedback;

import com.velvirio.rtovehicleinformation.R;
import com.velvirio.rtovehicleinformation.activity.RtoNewsShowActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NewsShowNativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final RtoNewsShowActivity activity;

    public NewsShowNativeAdListener(RtoNewsShowActivity rtoNewsShowActivity) {
        activity=rtoNewsShowActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.unifiednativead, null);
        activity.populateNativeAd(unifiedNativeAd, unifiedNativeAdView);
        activity.adFrame.removeAllViews();
        activity.adFrame.addView(unifiedNativeAdView);
    }
}
