/*
 * Click handler that passes a tap on the feedback screen's back control to the activity's own back
 * handling, so it acts like the system back key.
 */
package app.feedback;

import android.view.View;

import com.velvirio.rtovehicleinformation.activity.UserFeedbackActivity;

public class FeedbackBackListener implements View.OnClickListener {

    public final UserFeedbackActivity activity;

    public FeedbackBackListener(UserFeedbackActivity userFeedbackActivity) {
        this.activity = userFeedbackActivity;
    }

    @Override
    public void onClick(View view) {
        this.activity.onBackPressed();
    }
}
