/*
 * Ad listener for the home screen that keeps no activity reference and ignores load failures.
 */
package app.feedback;

import com.velvirio.rtovehicleinformation.activity.HomeActivity;
import com.google.android.gms.ads.AdListener;

public class HomeAdListener extends AdListener
{
    public HomeAdListener(HomeActivity activity) {}

    @Override
    public void onAdFailedToLoad(int errorCode) {}
}
