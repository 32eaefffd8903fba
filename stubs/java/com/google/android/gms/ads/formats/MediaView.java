// Stand-in for Google Mobile Ads' MediaView (com.google.android.gms.ads.formats), which no registry
// serves. An empty frame: there is never media to show.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignored here; the SDK scales the ad's main image with it.
     */
    public void setImageScaleType(ImageView.ScaleType scaleType) {
    }
}
