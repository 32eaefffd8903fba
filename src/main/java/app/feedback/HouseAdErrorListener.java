/*
 * Volley error callback for the house interstitial request; it keeps no reference to the activity
 * and only formats the error's text into a message string.
 */
package app.feedback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvirio.rtovehicleinformation.activity.HouseIntertialAds;

public class HouseAdErrorListener implements Response.ErrorListener {
    public HouseAdErrorListener(HouseIntertialAds houseIntertialAds) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        new StringBuilder("Error While getting Interstitial Response: ").append(error.toString());
    }
}
