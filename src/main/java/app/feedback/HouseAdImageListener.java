/*
 * Glide callback for the house interstitial image, which reaches the image view through the fetch
 * task's activity. Both callbacks return false, so Glide still delivers the image, or its error
 * drawable, to the target. A failed load also logs the exception and finishes the activity.
 */
package app.feedback;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.velvirio.rtovehicleinformation.activity.HouseIntertialAds;

/**
 * On both success and failure the ad image is set to fill its parent (MATCH_PARENT) and
 * stretched with FIT_XY.
 */
public class HouseAdImageListener implements RequestListener {
    /**
     * The fetch task that started the load; only its activity field is read.
     */
    public final HouseIntertialAds.AdsFetchTask task;

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean firstResource) {
        Drawable drawable = (Drawable) resource;
        task.activity.adImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        task.activity.adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return false;
    }

    public HouseAdImageListener(HouseIntertialAds.AdsFetchTask fetchTask) {
        task = fetchTask;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean firstResource) {
        task.activity.adImageView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        task.activity.adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Log.d("exception",  exception+"");
        exception.printStackTrace();
        // finish() closes the interstitial screen, since there is no image to show in it.
        task.activity.finish();
        return false;
    }
}
