/*
 * Shows a three-column grid of topics built from three parallel arrays indexed by adapter
 * position. A tap reports its position through RcInfoAdapter's click handler. The handler looks up
 * that tile's page number and title resource and opens RCinformationActivity with them as extras.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.adapters.RcInfoAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.rtovehicleinformation.R;

public class RcinfoActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public RcInfoAdapter gridAdapter;
    /**
     * titleIds, imageIds and pageNumbers are parallel arrays, with entry i of each describing the
     * same tile. All three need the same length (14) and the same order.
     */
    public int titleIds[] = {R.string.temporaray_registration, R.string.permenent_registration,
            R.string.renual_of_registration, R.string.duplicate_rc, R.string.no_objection_certificate,
            R.string.hp_endoresement, R.string.hp_termination, R.string.address_change, R.string.reassignment_of_vehicle,
            R.string.trade_certificate, R.string.duplicate_trade_certificate, R.string.ownership_transfer,
            R.string.diplomatic_vehicles, R.string.registration_display};

    public int imageIds[] = {R.drawable.temporary_registration_01, R.drawable.permanent_registration_01,
            R.drawable.renewal_registration_01, R.drawable.duplicate_rc_01, R.drawable.no_objection_certificate_01,
            R.drawable.hp_endoressement_01, R.drawable.hp_termination_01, R.drawable.address_change_01,
            R.drawable.reassignment_vehicle_01,
            R.drawable.trade_certificate_01, R.drawable.duplicate_trade_certificate_01, R.drawable.ownership_transfer_01,
            R.drawable.diplomatic_vehicle_01, R.drawable.registration_display_01};

    //Page number of web view
    public int pageNumbers[] = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

    /**
     * Static, so it is shared by all instances. It is handed to the adapter with the other arrays
     * and holds 11 entries.
     */
    public static String vehicleNumbers[] = {"MH01CP8619", "MH02EP0447", "MH46AD1001", "MH02EP6969", "MP04CM6578",
            "HR26BW0018", "JH01DP7781", "MH02FG1234", " MH02EK2800", "MH02CB4545", "MH02DN1885"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rcinfo);
        ImageView backArrow = findViewById(R.id.img_left_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.rcinformation);
        // With three columns, the 14 tiles fill four rows of three and a fifth row of two.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        gridAdapter = new RcInfoAdapter(this, vehicleNumbers, titleIds, imageIds, new RcInfoAdapter.RcInfoClickHandler() {
            @Override
            public void onRcInfoItemClick(int position) {
                // E.g. position 4 yields page 5 and R.string.no_objection_certificate, so rc5.html
                // opens; page 5 is odd, so Back from it offers the interstitial.
                openRcDetail(pageNumbers[position], titleIds[position]);
            }
        });
        recyclerView.setAdapter(gridAdapter);
    }

    /**
     * titleRes is passed as a resource id, not text. RCinformationActivity resolves it with
     * getString.
     */
    public void openRcDetail(int pageNumber, int titleRes) {
        Intent activityChangeIntent = new Intent(this, RCinformationActivity.class);
        // These keys must match the getIntExtra calls in RCinformationActivity. A page number
        // outside 1 to 14 opens an empty WebView.
        activityChangeIntent.putExtra("number", pageNumber);
        activityChangeIntent.putExtra("name", titleRes);
        startActivity(activityChangeIntent);
    }
}
