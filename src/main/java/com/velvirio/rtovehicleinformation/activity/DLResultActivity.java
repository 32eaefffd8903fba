/*
 * Fills fixed TextViews from the launching intent: each field is read with getStringExtra under a
 * display-style key and shown unchanged, with no parsing or checks. The back arrow behaves like
 * the system back button.
 */
package com.velvirio.rtovehicleinformation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvirio.rtovehicleinformation.R;

/**
 * Shows the driving licence details MainActivity.openDlResult passes, one extra per field.
 */
public class DLResultActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlresult);

        ImageView backArrow = findViewById(R.id.img_left_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaves through the normal back path, so the previous screen reappears.
                onBackPressed();
            }
        });

        // Keys must match the sender's character for character, and they are not uniform
        // ("Non-Transport Fr" next to "Transport From", "Date Of Issue" next to "Date of Birth");
        // a missing or misspelled key yields null, and setText(null) shows an empty field.
        Intent intent = getIntent();
        ((TextView) findViewById(R.id.tv_dl_number)).setText(intent.getStringExtra("DL Number"));
        ((TextView) findViewById(R.id.tv_dob)).setText(intent.getStringExtra("Date of Birth"));
        ((TextView) findViewById(R.id.tv_current_status)).setText(intent.getStringExtra("Current Status"));
        ((TextView) findViewById(R.id.tv_name)).setText(intent.getStringExtra("Name"));
        ((TextView) findViewById(R.id.tv_date_of_issue)).setText(intent.getStringExtra("Date Of Issue"));
        ((TextView) findViewById(R.id.tv_last_transaction)).setText(intent.getStringExtra("Last Transaction At"));
        ((TextView) findViewById(R.id.tv_non_transport_from)).setText(intent.getStringExtra("Non-Transport Fr"));
        ((TextView) findViewById(R.id.tv_non_transport_to)).setText(intent.getStringExtra("Non-Transport To"));
        ((TextView) findViewById(R.id.tv_transport_from)).setText(intent.getStringExtra("Transport From"));
        ((TextView) findViewById(R.id.tv_transport_to)).setText(intent.getStringExtra("Transport To"));
        ((TextView) findViewById(R.id.tv_hazardous_valid_till)).setText(intent.getStringExtra("Hazardous Valid Till"));
        ((TextView) findViewById(R.id.tv_hill_valid_till)).setText(intent.getStringExtra("Hill Valid Till"));
        ((TextView) findViewById(R.id.tv_cov_category)).setText(intent.getStringExtra("COV Category"));
        ((TextView) findViewById(R.id.tv_class_of_vehicle)).setText(intent.getStringExtra("Class Of Vehicle"));
        ((TextView) findViewById(R.id.tv_cov_issue_date)).setText(intent.getStringExtra("COV Issue Date"));
    }
}
