/*
 * Shows eight licence topics in a three-column grid that DlInfoAdapter builds from three parallel
 * arrays. A tap maps the position back to a page number and a title and starts
 * DLinformationActivity with them as extras.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.adapters.DlInfoAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.rtovehicleinformation.R;

/**
 * Grid of the driving licence topics. Tapping one opens DLinformationActivity for that topic.
 */
public class DlinfoActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    public DlInfoAdapter gridAdapter;
    /**
     * titleIds, imageIds and pageNumbers are parallel arrays indexed by grid position.
     */
    public int titleIds[] = {R.string.dlinfo_learner_licence, R.string.dlinfo_permanent_licence,
            R.string.dlinfo_renewal_of_licence, R.string.dlinfo_duplicate_licence,
            R.string.dlinfo_international_permit, R.string.dlinfo_address_change,
            R.string.dlinfo_addition_of_class, R.string.dlinfo_licence_extract};

    /**
     * Must keep the same length and order as titleIds and pageNumbers, because one position picks
     * from all three.
     */
    public int imageIds[] = {R.drawable.learner_licence_01, R.drawable.permanent_licence_01,
            R.drawable.renewal_licence_01, R.drawable.duplicate_licence_01,
            R.drawable.international_permit_01, R.drawable.licence_address_change_01,
            R.drawable.addition_of_class_01, R.drawable.licence_extract_01};

    //Page number of web view
    public int pageNumbers[] = {1, 2, 3, 4, 5, 6, 7, 8};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dlinfo);
        ImageView backArrow = findViewById(R.id.img_left_arrow);
        backArrow.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerView = findViewById(R.id.dlinformation);
        // Three columns, so the eight topics fill two full rows and two cells of a third.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        // The click handler reads the same arrays the adapter was given, so its positions line up
        // with what is drawn.
        gridAdapter = new DlInfoAdapter(this, pageNumbers, titleIds, imageIds, new DlInfoAdapter.DlInfoClickHandler() {
            @Override
            public void onDlInfoItemClick(int position) {
                // Example: position 2 sends page 3 and dlinfo_renewal_of_licence, so
                // DLinformationActivity loads dl3.html under that title.
                openDlDetail(pageNumbers[position], titleIds[position]);
            }
        });
        recyclerView.setAdapter(gridAdapter);
    }

    /**
     * titleRes is passed as a resource id; DLinformationActivity resolves it with getString.
     */
    public void openDlDetail(int pageNumber, int titleRes) {
        Intent activityChangeIntent = new Intent(this, DLinformationActivity.class);
        // The keys "number" and "name" must match what DLinformationActivity reads, and both
        // values are ints.
        activityChangeIntent.putExtra("number", pageNumber);
        activityChangeIntent.putExtra("name", titleRes);
        startActivity(activityChangeIntent);
    }
}
