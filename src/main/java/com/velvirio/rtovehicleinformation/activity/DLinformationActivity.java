/*
 * Reads two int extras, sets the header from the title resource and loads a bundled HTML page into
 * a WebView, building the asset path from the page number.
 */
package com.velvirio.rtovehicleinformation.activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.velvirio.rtovehicleinformation.R;

/**
 * Shows one driving licence help page, asset dl<N>.html for the "number" extra, under the header
 * named by the "name" extra, a string resource id.
 */
public class DLinformationActivity extends AppCompatActivity {
    public int dlNumber;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlinformation);

        ImageView backArrow = findViewById(R.id.img_left_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing "number" extra gives 0 and so loads dl0.html; for example 3 loads dl3.html.
        dlNumber = getIntent().getIntExtra("number", 0);
        int titleRes = getIntent().getIntExtra("name", 0);

        TextView header = findViewById(R.id.texts);
        // getString throws Resources.NotFoundException for 0, the default when "name" is absent,
        // so callers must pass a valid string id.
        header.setText(getString(titleRes));

        WebView webView = findViewById(R.id.web_view);
        webView.loadUrl("file:///android_asset/dl" + dlNumber + ".html");
    }
}
