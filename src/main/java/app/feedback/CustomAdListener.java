/*
 * Ad listener for the custom ad screen that keeps no activity reference and takes no action when
 * an ad fails to load.
 */
package app.feedback;

import com.velvirio.rtovehicleinformation.activity.CustomAdActivity;
import com.google.android.gms.ads.AdListener;

public class CustomAdListener extends AdListener {
    public CustomAdListener(CustomAdActivity customAdActivity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
