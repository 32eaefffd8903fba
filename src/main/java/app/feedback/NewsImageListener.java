package app.feedback;

import android.graphics.drawable.Drawable;
import android.view.View;

import app.image.loader.load.SourceType;
import app.image.loader.load.engine.LoadException;
import app.image.loader.request.ImageRequestListener;
import app.image.loader.request.target.LoadTarget;

import com.velvirio.rtovehicleinformation.activity.RtoNewsActivity;

/**
 * Hides the holder's tabLayout view on both a loaded and a failed image.
 */
public class NewsImageListener implements ImageRequestListener {
    public final RtoNewsActivity.NewsAdapter.NewsViewHolder holder;

   /**
    * Only the view holder is kept. The adapter argument is not stored.
    */
   public NewsImageListener(RtoNewsActivity.NewsAdapter newsAdapter, RtoNewsActivity.NewsAdapter.NewsViewHolder newsViewHolder) {
       holder=newsViewHolder;
    }

    @Override
    public boolean onResourceReady(Object obj, Object obj2, LoadTarget target, SourceType dataSource, boolean z) {
        Drawable drawable = (Drawable) obj;
        holder.tabLayout.setVisibility(View.GONE);
        return false;
    }

    @Override
    public boolean onLoadFailed(LoadException exception, Object obj, LoadTarget target, boolean z) {
        holder.tabLayout.setVisibility(View.GONE);
        return false;
    }
}
