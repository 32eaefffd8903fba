/*
 * Shows one full-screen house ad chosen from the JSON held in AdHelper.houseAdsJson. onCreate
 * starts AdsFetchTask, which reads that JSON under a progress dialog, keeps ads whose package_name
 * is not installed and that have an ad_image, and picks one at random into adId, adImageUrl and
 * adUrl. onPostExecute then posts a "2" report through trackAdClick and loads the image with
 * Glide, or finishes the activity when nothing was picked. Tapping the image posts a "1" report
 * and opens adUrl.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.feedback.HouseAdErrorListener;
import app.feedback.HouseAdImageListener;
import app.feedback.HouseAdRequest;
import app.feedback.HouseAdResponseListener;
import app.vehicleinfo.AdHelper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.velvirio.rtovehicleinformation.R;

import java.util.ArrayList;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class HouseIntertialAds extends Activity {
    public ImageView adImageView;
    public ImageView closeButton, privacyButton;
    /**
     * Set by AdsFetchTask from the picked ad. When no ad is picked, adId stays 0 and adUrl stays
     * null, and the activity finishes.
     */
    public int adId;
    public String adUrl = null;

    /**
     * Builds a new Volley queue on the application context for each call and queues a POST
     * carrying adId and the adClick code. Replies and errors go to the listeners that hold the
     * activity. Nothing waits for the result, so callers go on at once.
     */
    public static void trackAdClick(final HouseIntertialAds activity, final int adId, final String adClick) {
        Volley.newRequestQueue(activity.getApplicationContext()).add(new HouseAdRequest(activity, Request.Method.POST, "http://publisher.example/add-click", new HouseAdResponseListener(activity), new HouseAdErrorListener(activity), adId, adClick));
    }

    /**
     * Asks the package manager for the package. A NameNotFoundException means it is not installed
     * and yields false; any other outcome returns true.
     */
    @SuppressLint("WrongConstant")
    public boolean isPackageInstalled(String packageName) {
        try {
            getApplicationContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_interstitial);
        closeButton = findViewById(R.id.close);
        adImageView = findViewById(R.id.image);
        privacyButton = findViewById(R.id.privacy);

        try {
            // execute() runs onPreExecute on this thread at once, so the progress dialog is up
            // before the listeners below are attached. The catch only logs a failure to start and
            // leaves the activity open.
            new AdsFetchTask().execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
        adImageView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The report is queued before the link is opened, so it is sent even if opening
                // the link fails.
                trackAdClick(HouseIntertialAds.this, adId, "1");
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // If parsing adUrl or starting the intent throws, the exception is logged and
                    // finish is skipped, so the ad stays on screen.
                    intent.setData(Uri.parse(adUrl));
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        privacyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the policy page without finishing, so returning comes back to the same ad.
                Uri webpage = Uri.parse("https://publisher.example/application/privacy_policy.html");
                Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(intent);
            }
        });
    }

    /**
     * Picks a random house ad whose app is not installed yet and shows its image.
     */
    public class AdsFetchTask extends AsyncTask<String, Void, Void> {

        public final HouseIntertialAds activity = HouseIntertialAds.this;
        public ProgressDialog progressDialog;
        public String responseJson;
        public String adImageUrl;

        public AdsFetchTask() {
            progressDialog = new ProgressDialog(HouseIntertialAds.this);
            responseJson = null;
            adImageUrl = null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The shared JSON is copied on the UI thread before doInBackground starts, so the
            // worker reads only this snapshot.
            responseJson = AdHelper.houseAdsJson;
            progressDialog.setMessage(getResources().getString(R.string.loadingads));
            // Not cancelable, so back presses leave the dialog up. The cancel listener below runs
            // only if the dialog is cancelled from code.
            progressDialog.setCancelable(false);
            progressDialog.show();

            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

                @Override
                public void onCancel(DialogInterface dialog) {
                    cancel(true);
                }
            });
        }

        @Override
        public Void doInBackground(String... params) {
            if (responseJson != null) {
                try {
                    // Expects an object with a data array. If data is missing, ads is null and the
                    // loop throws; the catch logs it and adImageUrl stays null, so onPostExecute
                    // finishes the activity.
                    final JSONArray ads = new JSONObject(responseJson).optJSONArray("data");
                    ArrayList<Integer> adIds = new ArrayList<>();
                    ArrayList<String> adImageUrls = new ArrayList<>();
                    ArrayList<String> adUrls = new ArrayList<>();
                    for (int i = 0; i < ads.length(); i++) {
                        final JSONObject adJSONObject = ads.getJSONObject(i);
                        if (isPackageInstalled(adJSONObject.optString("package_name"))) {
                            continue;
                        }
                        final String imageUrl = adJSONObject.optString("ad_image");
                        // Skips ads whose ad_image is missing, empty or the text null. The three
                        // lists grow together, so one index names the same ad in each.
                        if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("null")) {
                            adIds.add(adJSONObject.optInt("id"));
                            adImageUrls.add(imageUrl);
                            adUrls.add(adJSONObject.optString("url"));
                        }
                    }
                    if (adImageUrls.size() > 0) {
                        // For example, with three qualifying ads nextInt(3) returns 0, 1 or 2, and
                        // that one index reads the id, image and link of the same ad.
                        int index = new Random().nextInt(adImageUrls.size());
                        // adId and adUrl are written on the worker thread into the activity and
                        // read later by the image click listener.
                        adId = adIds.get(index);
                        adImageUrl = adImageUrls.get(index);
                        adUrl = adUrls.get(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // After cancel, AsyncTask skips onPostExecute, so no "2" report is sent on this
                // path, and the dialog is closed here.
                cancel(true);
                progressDialog.dismiss();
                finish();
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (adImageUrl != null) {
                // Reported only for a picked ad.
                trackAdClick(HouseIntertialAds.this, adId, "2");
                try {
                    // Builds a looping three-frame placeholder, 60 ms per frame, shown while Glide
                    // fetches the image.
                    AnimationDrawable placeholderAnimation = new AnimationDrawable();
                    placeholderAnimation.addFrame(getResources().getDrawable(R.drawable.annione), 60);
                    placeholderAnimation.addFrame(getResources().getDrawable(R.drawable.annitwo), 60);
                    placeholderAnimation.addFrame(getResources().getDrawable(R.drawable.annithree), 60);
                    placeholderAnimation.start();
                    placeholderAnimation.setOneShot(false);
                    // The image is center-cropped and falls back to the annione drawable if
                    // loading fails.
                    RequestBuilder request = Glide.with(getApplicationContext()).load(adImageUrl).placeholder(placeholderAnimation)
                            .centerCrop().error(R.drawable.annione);
                    // replace any previously attached listeners with ours
                    request.listener(new HouseAdImageListener(this));
                    request.into(adImageView);
                } catch (Resources.NotFoundException e) {
                    Log.d("exception", e+"");
                    e.printStackTrace();
                } catch (IndexOutOfBoundsException e) {
                    Log.d("exception", e+"");
                } catch (NullPointerException e) {
                    Log.d("exception", e+"");
                    e.printStackTrace();
                } catch (Exception e) {
                    Log.d("exception", e+"");
                    e.printStackTrace();
                }
            } else {
               // No ad to show, so the activity closes without sending any report.
               finish();
            }
        }
    }
}
