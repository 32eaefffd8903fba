/*
 * Shows one news item in full and a native ad below it. onCreate starts an AdLoader whose
 * listeners receive this activity. It then picks the item from the shared AdHelper.newsItems list
 * using the index passed in the intent, and binds the image, headline and both descriptions.
 * populateNativeAd fills a UnifiedNativeAdView from a loaded ad, and onDestroy releases the ad.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.vehicleinfo.AdHelper;
import app.rto.info.common.NewsItem;
import app.feedback.NewsAdListener;
import app.feedback.NewsShowNativeAdListener;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.velvirio.rtovehicleinformation.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

public class RtoNewsShowActivity extends androidx.appcompat.app.AppCompatActivity {
    public TextView headlineText, descriptionText;
    public TextView description2Text;
    public ImageView vehicleImage;
    public ArrayList<NewsItem> newsList;

    public UnifiedNativeAd nativeAd;
    public FrameLayout adFrame;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rto_news_show);

        ImageView imgLeftArrow = findViewById(R.id.img_left_arrow);

        imgLeftArrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adFrame = findViewById(R.id.frame);

        // The ad request starts before the content is bound, so a slow ad load does not hold up
        // the text.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_add));
        builder.forUnifiedNativeAd(new NewsShowNativeAdListener(RtoNewsShowActivity.this));


        AdLoader adLoader = builder.withAdListener(new NewsAdListener(RtoNewsShowActivity.this)).build();
        adLoader.loadAd(new AdRequest.Builder().build());



        // This is the list that RtoNewsActivity assigned in onPostExecute, so that screen must
        // have loaded before this one opens.
        newsList = AdHelper.newsItems;
        Intent intent = getIntent();
        // With no "abc" extra the index defaults to 1, the second item. The index must be below
        // newsList.size(), or get throws IndexOutOfBoundsException.
        int position = intent.getIntExtra("abc", 1);

        NewsItem newsItem = newsList.get(position);

        vehicleImage = findViewById(R.id.vehicalimage);

        RequestBuilder requestBuilder = Glide.with(RtoNewsShowActivity.this).load(newsItem.image);
        // Both callbacks return false, which lets Glide carry on with its normal handling: it sets
        // the image on success and applies any error drawable on failure.
        RequestListener imageListener = new RequestListener() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {

                return false;
            }
        };
        // Replaces any listeners set before with this one
        requestBuilder.listener(imageListener);
        requestBuilder.into(vehicleImage);


        headlineText = findViewById(R.id.headline);
        descriptionText = findViewById(R.id.vehicaldescription);
        description2Text = findViewById(R.id.vehicaldescription2);

        headlineText.setText(newsItem.headline);
        // description1 is parsed as HTML, while description2 is set as plain text.
        descriptionText.setText(Html.fromHtml(newsItem.description1));
        description2Text.setText(newsItem.description2);


    }

    /**
     * Registers each asset view on the ad view first, then fills it, and hands the ad over last
     * with setNativeAd so the SDK sees every registered view.
     */
    public final void populateNativeAd(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Set the media view.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        // Set other ad assets.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body or call-to-action is made INVISIBLE, so its space is kept. A missing icon
        // is set to GONE below, which removes its space.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAd);
    }

    /**
     * Releases the native ad, if one was loaded.
     */
    @Override
    public void onDestroy() {
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        super.onDestroy();
    }



}
