/*
 * Ad listener for the news screen. It overrides the load-failure callback with an empty body, so
 * failures pass silently, and it does not keep the activity argument.
 */
package app.feedback;

import com.velvirio.rtovehicleinformation.activity.RtoNewsShowActivity;
import com.google.android.gms.ads.AdListener;

public class NewsAdListener extends AdListener{
    public NewsAdListener(RtoNewsShowActivity rtoNewsShowActivity) {

    }
    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
