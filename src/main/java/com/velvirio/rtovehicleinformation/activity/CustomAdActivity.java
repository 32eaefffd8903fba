/*
 * onCreate loads the layout, starts a native ad request whose result and errors go to
 * CustomAdLoadedListener and CustomAdListener, and sends a Volley request for the app list handled
 * by AdListResponseListener or AdsErrorListener. Both answers arrive later, on listeners that are
 * given this activity and work through its fields.
 */
package com.velvirio.rtovehicleinformation.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import app.adapters.AdsAdapter;
import app.feedback.AdListResponseListener;
import app.feedback.AdsErrorListener;
import app.feedback.CustomAdListener;
import app.feedback.CustomAdLoadedListener;
import app.vehicleinfo.model.AdInfo;

import com.velvirio.rtovehicleinformation.R;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.ArrayList;

/**
 * Exit screen that HomeActivity opens on back: a native ad and a grid of the maker's other apps.
 * The list comes from the maker's ad server; AdListResponseListener fills items and builds the
 * grid, and a failed request leaves it empty.
 */
public class CustomAdActivity extends AppCompatActivity {
    public static final String ADS_LIST_URL = "https://ads.example/more-apps";

    public static UnifiedNativeAd nativeAd;
    public RecyclerView recyclerView;
    public ArrayList<AdInfo> items = new ArrayList<>();
    public AdsAdapter adapter;
    public int spanCount = 3;

    /**
     * Static accessor for listeners that hold the activity; it returns null before onCreate has
     * found the view.
     */
    public static RecyclerView getRecyclerView(CustomAdActivity customAdActivity) {
        return customAdActivity.recyclerView;
    }

    public boolean isPackageInstalled(String packageName) {
        try {
            // Asks the package manager for the package; NameNotFoundException means it is not
            // installed, so the method answers false instead of throwing.
            getApplicationContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_ad);
        // The grid is looked up before the list request is sent, because that request's response
        // listener builds the grid into it.
        recyclerView = findViewById(R.id.recycler_view);

        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_add));
        builder.forUnifiedNativeAd(new CustomAdLoadedListener(this));
        AdLoader adLoader = builder.withAdListener(new CustomAdListener(this)).build();
        adLoader.loadAd(new AdRequest.Builder().build());

        Volley.newRequestQueue(this).add(new StringRequest(ADS_LIST_URL, new AdListResponseListener(this), new AdsErrorListener(this)));
    }
}
