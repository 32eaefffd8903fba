package app.adapters;

import a.d.a.o.n.r;

import android.view.View;

/**
 * Hides the row's progress bar once the ad image has loaded.
 */
public class AdImageLoadListener implements a.d.a.s.e_2 {

    public final AdsAdapter.AdViewHolder holder;

    public AdImageLoadListener(AdsAdapter adsAdapter, AdsAdapter.AdViewHolder adViewHolder) {

        this.holder = adViewHolder;
    }

    @Override
    public boolean a(r e, Object model, a.d.a.s.j.h_2 target, boolean isFirstResource) {
        return false;
    }

    @Override
    public boolean a(Object resource, Object model, a.d.a.s.j.h_2 target, a.d.a.o.a_2 dataSource, boolean isFirstResource) {

        holder.progressBar.setVisibility(View.GONE);
        return false;
    }
}
