/*
 * Subclasses call showProgress before their work and dismissProgress after it; only the latest
 * dialog is kept in the field, so pair each show with a dismiss before the next show.
 */
package com.velvirio.rtovehicleinformation.activity;

import android.app.ProgressDialog;
import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Activity with a progress dialog shown while a screen loads its data.
 */
public class BaseActivity extends AppCompatActivity {
    public ProgressDialog progressDialog;

    public void showProgress(Context context, String message) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(message);
        // Only outside touches are ignored; the back key can still cancel the dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    public void dismissProgress() {
        // Does nothing when no dialog was made or it is already closed.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
