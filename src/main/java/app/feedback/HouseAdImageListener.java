package app.feedback;

import android.graphics.drawable.Drawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.image.loader.load.SourceType;
import app.image.loader.load.engine.LoadException;
import app.image.loader.request.ImageRequestListener;
import app.image.loader.request.target.LoadTarget;

import com.velvirio.rtovehicleinformation.activity.HouseIntertialAds;

/**
 * On both success and failure the ad image is set to fill its parent (-1 is MATCH_PARENT) and
 * stretched with FIT_XY.
 */
public class HouseAdImageListener implements ImageRequestListener {
    public final HouseIntertialAds.AdsFetchTask holder;

    @Override
    public boolean onResourceReady(Object abc, Object def, LoadTarget ghi, SourceType jkl, boolean firstResource) {
        // The drawable is cast but not used. The image view's layout is adjusted whatever was
        // loaded.
        Drawable drawable = (Drawable) abc;
        holder.activity.adImageView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        holder.activity.adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        return false;
    }

    public HouseAdImageListener(HouseIntertialAds.AdsFetchTask houseIntertialAds) {
        holder = houseIntertialAds;
    }

    /**
     * After logging, a failed load closes the interstitial activity.
     */
    @Override
    public boolean onLoadFailed(LoadException abc, Object def, LoadTarget ghi, boolean firstResource) {
        holder.activity.adImageView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        holder.activity.adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Log.d("exception",  abc+"");
        abc.printStackTrace();
        holder.activity.finish();
        return false;
    }
}
