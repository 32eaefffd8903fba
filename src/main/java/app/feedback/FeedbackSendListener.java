/*
 * Click handler for the feedback form. It checks that a title and a description were entered, then
 * builds an email intent whose subject holds the app name and version and whose body holds the
 * entered text plus the device brand, model and SDK level. It opens a chooser of mail apps and
 * shows a toast when no mail app exists. The form fields are read from the activity's public
 * titleInput and descriptionInput.
 */
package app.feedback;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.velvirio.rtovehicleinformation.R;
import com.velvirio.rtovehicleinformation.activity.UserFeedbackActivity;

public class FeedbackSendListener implements View.OnClickListener {

    public final UserFeedbackActivity activity;

    public FeedbackSendListener(UserFeedbackActivity userFeedbackActivity) {
        this.activity = userFeedbackActivity;
    }
 @SuppressLint("WrongConstant")
    @Override
    public void onClick(View view) {

             // The comparison is with the empty string, so a title made only of spaces passes. The
             // description is checked only once the title is filled in.
             if (activity.titleInput.getText().toString().equalsIgnoreCase("")) {
                 Toast.makeText(activity, "Please enter a title.", Toast.LENGTH_SHORT).show();
                 return;
             }
             if (activity.descriptionInput.getText().toString().equalsIgnoreCase("")) {
                 Toast.makeText(activity, "Please enter a description.", Toast.LENGTH_SHORT).show();
                 return;
             }
             // SENDTO with a bare mailto URI limits the targets to email apps. The recipient goes
             // in EXTRA_EMAIL.
             Intent intent = new Intent("android.intent.action.SENDTO");
             intent.setData(Uri.parse("mailto:"));
             intent.putExtra("android.intent.extra.EMAIL", new String[]{"feedback@support.example"});
             PackageInfo packageInfo = null;
             try {
                 // Flag 0 asks only for basic package info, which includes versionName.
                 packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
             } catch (PackageManager.NameNotFoundException e) {
                 e.printStackTrace();
             }
             String version = packageInfo.versionName;
             // With app name X and version 1.2 the subject reads "Xv.1.2 - Feedback", because no
             // space goes before the v.
             intent.putExtra("android.intent.extra.SUBJECT", activity.getResources().getString(R.string.app_name) + "v." + version + " - Feedback");
             String title = "Title : " + activity.titleInput.getText().toString();
             String desc = "Description : " + activity.descriptionInput.getText().toString();
             // The body holds a dashed rule, the title and description lines, a blank line, brand
             // and model, the app version, the SDK level labelled Version, and a closing rule.
             intent.putExtra("android.intent.extra.TEXT", "-----------------------------------------------\n" + title + "\n" + desc +
                     "\n\n" + Build.BRAND + " " + Build.MODEL + "\n" + "v." + version + "\n" + "Version : " + Build.VERSION.SDK_INT + "\n" + "-----------------------------------------------");
             try {
                 Log.i(UserFeedbackActivity.class.getName(), "Sending email. \n title : " + activity.titleInput.getText().toString() + "\n description : " + activity.descriptionInput.getText().toString());
                 // The chooser asks the user to pick a mail app each time.
                 // ActivityNotFoundException covers a device with no mail app.
                 activity.startActivity(Intent.createChooser(intent, "Send Email"));
             } catch (ActivityNotFoundException e2) {
                 e2.printStackTrace();
                 Log.e(UserFeedbackActivity.class.getName(), e2.getMessage());
                 Toast.makeText(activity, "No email application is found.", Toast.LENGTH_SHORT).show();
             }
    }
}
