/*
 * Error callback for the ad-click POST. It builds a message string from the Volley error, and the
 * adapter passed to the constructor is not stored.
 */
package app.adapters;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class AdClickErrorListener implements Response.ErrorListener {
    public AdClickErrorListener(AdsAdapter adsAdapter) {
        
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new StringBuilder("Error While getting Interstitial Response: ")
                .append(error.toString());
    }
}
