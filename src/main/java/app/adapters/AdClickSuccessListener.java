/*
 * Success callback for the ad-click request. It ignores both the response and the adapter
 * argument.
 */
package app.adapters;

import com.android.volley.Response;

public class AdClickSuccessListener implements Response.Listener {
    public AdClickSuccessListener(AdsAdapter adsAdapter) {
        
    }

    @Override
    public void onResponse(Object response) {

    }
}
