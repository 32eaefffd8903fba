// Stand-in for Google Mobile Ads' banner AdView (com.google.android.gms.ads), which no registry serves.
// An empty view: no banner ever fills, and as no caller sets a listener on it, loadAd has no one to tell.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    /**
     * Does nothing here, whereas the SDK's loadAd requests a banner and shows it in this view.
     */
    public void loadAd(AdRequest adRequest) {
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
