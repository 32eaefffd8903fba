/*
 * RecyclerView adapter that shows one image per AdInfo. Binding loads the image with Glide, hides
 * the row's progress bar through AdImageLoadListener, and attaches a click listener that reports
 * the click and opens the ad link. Those listeners reach back into this adapter's public ads list
 * and context.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import app.vehicleinfo.model.AdInfo;
import com.velvirio.rtovehicleinformation.R;

import java.util.ArrayList;

public class AdsAdapter extends RecyclerView.Adapter {
    public ArrayList<AdInfo> ads = new ArrayList<>();
    public Context context;
    public LayoutInflater inflater;
    /**
     * Overwritten on every bind, so it holds whichever ad was bound last, not the ad of any
     * particular row.
     */
    public AdInfo currentAd;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final AdViewHolder holder = (AdViewHolder) viewHolder;
        currentAd = ads.get(position);
        // Glide.with(context) ties the load to that context's lifecycle, and into() on a recycled
        // ImageView cancels the earlier load for that view.
        RequestBuilder request = Glide.with(context)
                .load(currentAd.imageUrl);
        AdImageLoadListener listener = new AdImageLoadListener(this,holder);
        // listener() clears the listeners already on the request before adding ours
        request.listener(listener);
        request.into(holder.adImage);

        // A new listener on each bind carries this row's position, so a recycled view opens the
        // item last bound to it.
        holder.itemView.setOnClickListener(new AdItemClickListener(this,position));
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {

        // getItemViewType is not overridden here, so the base returns 0 and the first branch is
        // taken. Both branches produce the same layout and holder.
        switch (viewType) {
            case 0:
                return new AdViewHolder(inflater.inflate(R.layout.ads_itms, viewGroup, false));
            default:
                View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.ads_itms, viewGroup, false);
                return new AdViewHolder(layoutView);
        }
    }

    public AdsAdapter(Context context, ArrayList<AdInfo> ads) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.ads = ads;
    }

    @Override
    public int getItemCount() {

        // A null list shows as empty instead of throwing.
        if (this.ads != null) {
            return this.ads.size();
        } else {
            return 0;
        }
    }

    /**
     * Caches the image view and its loading spinner, so binding does not repeat findViewById.
     */
    public class AdViewHolder extends RecyclerView.ViewHolder {
        public ImageView adImage;
        public ProgressBar progressBar;

        public AdViewHolder(View view) {
            super(view);

            progressBar = view.findViewById(R.id.progressBar);
            adImage = view.findViewById(R.id.ads_singal_item);

        }
    }
}
