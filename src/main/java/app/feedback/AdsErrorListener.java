package app.feedback;

import app.net.http.RequestError;
import app.net.http.response.ErrorListener;

import com.velvirio.rtovehicleinformation.activity.CustomAdActivity;

/**
 * Errors loading the ad list are ignored. The activity argument is not kept.
 */
public class AdsErrorListener implements ErrorListener {

    public AdsErrorListener(CustomAdActivity customAdActivity) {

    }

    @Override
    public void onError(RequestError error) {
    }
}
