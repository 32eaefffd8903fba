package app.feedback;

import app.net.http.RequestError;
import app.net.http.response.ErrorListener;

import com.velvirio.rtovehicleinformation.activity.HouseIntertialAds;

public class HouseAdErrorListener implements ErrorListener {
    public HouseAdErrorListener(HouseIntertialAds houseIntertialAds) {
    }

    /**
     * Errors do not reach the user. The activity argument is not kept.
     */
    @Override
    public void onError(RequestError error) {
        new StringBuilder("Error While getting Interstitial Response: ").append(error.toString());
    }
}
