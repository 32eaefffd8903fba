/*
 * Shows a three-column grid of fixed entries and, when one is tapped, opens MaalikInfoActivity for
 * that entry's number plate. Three parallel arrays supply the name resources, the plates and the
 * images. FamousPersonAdapter reports the tapped position, and that position indexes mNumberPlate.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.adapters.FamousPersonAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.rtovehicleinformation.R;

public class FaminfoActivity extends AppCompatActivity
{

    public FamousPersonAdapter mFamousPersonAdapter;
    public RecyclerView mRecyclerViewPersons;
    /**
     * Passes the plate as the "number" extra and the fixed marker "trend" under "aaa" for the
     * target activity to read.
     */
    public  void openMaalikInfo(String numberPlate){

        Intent intent=new Intent(FaminfoActivity.this,MaalikInfoActivity.class);
        intent.putExtra("number",numberPlate);
        intent.putExtra("aaa","trend");
        startActivity(intent);

    }

    /**
     * Must stay index-aligned with mNumberPlate and mImageRes; all three hold eleven entries, so
     * grid position n uses item n of each.
     */
    public int[] mNameRes = {
/*1*/        R.string.mukesh_ambani,
/*2*/        R.string.tiger_shroff,
/*3*/        R.string.hritik_roshan,
/*4*/        R.string.ranveer_singh,
/*5*/        R.string.arijit_singh,
/*6*/        R.string.virat_kohli,
/*7*/        R.string.ms_dhoni,
/*8*/        R.string.hardik_pandya,
/*9*/        R.string.alia_bhutt,
/*10*/        R.string.sanjay_dutt,
/*11*/        R.string.sara_ali_khan
    };


    public String[] mNumberPlate = {
            "MH01CP8619",
            "MH02EP0447",
            "MH46AD1001",
            "MH02EP6969",
            "MP04CM6578",
            "HR26BW0018",
            "JH01DP7781",
            "MH02FG1234",
            "MH02EK2800",
            "MH02CB4545",
            "MH02DN1885"
    };



    /**
     * Every entry uses the same drawable, but the array still needs eleven items to line up with
     * the other two.
     */
    public int[] mImageRes = {
            R.drawable.fam_person_logo_01,
            R.drawable.fam_person_logo_01,
            R.drawable.fam_person_logo_01,
            R.drawable.fam_person_logo_01,
            R.drawable.fam_person_logo_01,
            R.drawable.fam_person_logo_01,
            R.drawable.fam_person_logo_01,
            R.drawable.fam_person_logo_01,
            R.drawable.fam_person_logo_01,
            R.drawable.fam_person_logo_01,
            R.drawable.fam_person_logo_01,

    };




    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faminfo);

        ImageView imgLeftArrow = findViewById(R.id.img_left_arrow);
        imgLeftArrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
                finish();
            }
        });

        mRecyclerViewPersons = findViewById(R.id.recyclerforfamouspersons);

        GridLayoutManager manager=new GridLayoutManager(this,3);
        mRecyclerViewPersons.setLayoutManager(manager);
        mFamousPersonAdapter = new FamousPersonAdapter(this, mNumberPlate, mNameRes, mImageRes, new FamousPersonAdapter.FamousPersonClickHandler() {
            @Override
            public void onFamousPersonItemClick(int position) {
                // The position comes straight from the adapter and is used as the array index, so
                // it must lie within 0 to 10.
                openMaalikInfo(mNumberPlate[position]);
            }
            });

        mRecyclerViewPersons.setAdapter(mFamousPersonAdapter);


    }
}
