/*
 * A Glide listener that AdsAdapter attaches to each row it binds. Success and failure both hide
 * that row's spinner, then hand control back to Glide.
 */
package app.adapters;

import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the row's progress bar once the ad image has loaded or failed to load.
 */
public class AdImageLoadListener implements RequestListener {

    public final AdsAdapter.AdViewHolder holder;

    /**
     * Only the holder is kept, so this listener touches no views except the ones in its own row.
     */
    public AdImageLoadListener(AdsAdapter adsAdapter, AdsAdapter.AdViewHolder adViewHolder) {

        this.holder = adViewHolder;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide carry on with its normal failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

        holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide put the loaded image into the target ImageView itself.
        return false;
    }
}
