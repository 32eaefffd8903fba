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
 * On both success and failure the ad image is set to fill its parent (-1 is MATCH_PARENT) and
 * stretched with FIT_XY.
 */
public class HouseAdImageListener implements RequestListener {
    public final HouseIntertialAds.AdsFetchTask holder;

    @Override
    public boolean onResourceReady(Object abc, Object def, Target ghi, DataSource jkl, boolean firstResource) {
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
    public boolean onLoadFailed(GlideException abc, Object def, Target ghi, boolean firstResource) {
        holder.activity.adImageView.setLayoutParams(new RelativeLayout.LayoutParams(-1, -1));
        holder.activity.adImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        Log.d("exception",  abc+"");
        abc.printStackTrace();
        holder.activity.finish();
        return false;
    }
}
