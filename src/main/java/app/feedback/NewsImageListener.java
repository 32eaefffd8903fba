/*
 * Glide callback for a news row image that hides the row holder's tabLayout once loading ends,
 * whether the load succeeded or failed. Returning false from both methods leaves Glide to set the
 * image, or its error drawable, on the target as usual.
 */
package app.feedback;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import com.velvirio.rtovehicleinformation.activity.RtoNewsActivity;

public class NewsImageListener implements RequestListener {
    public final RtoNewsActivity.NewsAdapter.NewsViewHolder holder;

   public NewsImageListener(RtoNewsActivity.NewsAdapter newsAdapter, RtoNewsActivity.NewsAdapter.NewsViewHolder newsViewHolder) {
       holder=newsViewHolder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean firstResource) {
        Drawable drawable = (Drawable) resource;
        holder.tabLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException exception, Object model, Target target, boolean firstResource) {
        holder.tabLayout.setVisibility(View.GONE);
        return false;
    }
}
