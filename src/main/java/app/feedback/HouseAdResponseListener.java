/*
 * Volley success callback for the house interstitial request; it casts the body to String, which
 * holds for a StringRequest, and does nothing further.
 */
package app.feedback;

import com.android.volley.Response;

import com.velvirio.rtovehicleinformation.activity.HouseIntertialAds;

public class HouseAdResponseListener implements Response.Listener {
    public HouseAdResponseListener(HouseIntertialAds houseIntertialAds) {
    }

    @Override
    public void onResponse(Object rawResponse) {
        String response = (String) rawResponse;
    }
}
