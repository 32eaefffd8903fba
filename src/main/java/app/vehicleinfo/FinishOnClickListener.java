/*
 * Dialog button handler that finishes the activity held by the given ApiHelper, whichever button
 * was pressed.
 */
package app.vehicleinfo;

import android.content.DialogInterface;

public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final ApiHelper apiHelper;

    public FinishOnClickListener(ApiHelper apiHelper) {
        this.apiHelper = apiHelper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        apiHelper.activity.finish();
    }
}
