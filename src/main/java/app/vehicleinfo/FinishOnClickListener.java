package app.vehicleinfo;

import android.content.DialogInterface;

/**
 * Dialog button handler. Any button closes the activity held by the given helper.
 */
public class FinishOnClickListener implements DialogInterface.OnClickListener {
    public final ApiHelper m_instance;

    public FinishOnClickListener(ApiHelper instance) {
        this.m_instance = instance;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        m_instance.activity.finish();
    }
}
