/*
 * Volley error callback for the ad list request; it stores nothing from the activity it is given
 * and takes no action on the error.
 */
package app.feedback;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import com.velvirio.rtovehicleinformation.activity.CustomAdActivity;

public class AdsErrorListener implements Response.ErrorListener {

    public AdsErrorListener(CustomAdActivity customAdActivity) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
