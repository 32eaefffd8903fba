/*
 * Ad listener for the main screen that keeps no activity reference and ignores load failures.
 */
package app.feedback;

import com.velvirio.rtovehicleinformation.activity.MainActivity;
import com.google.android.gms.ads.AdListener;

public class MainAdListener extends AdListener {
    public MainAdListener(MainActivity mainActivity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
