/*
 * Lists saved vehicle searches from VehicleDatabase and lets the user open one, delete one, or
 * clear them all. onCreate loads every record into vehicles, builds VehicleListAdapter from it,
 * and shows either the list or an empty-state animation. Tapping a row sends that record's fields
 * to MaalikInfoActivity. A long press opens a delete dialog, and the clear button asks for
 * confirmation; both paths delete rows in SQLite, edit vehicles in place and refresh the views. An
 * AdMob interstitial loaded in onCreate is shown on the system back key only while isPaused is
 * false; the back arrow just finishes.
 */
package com.velvirio.rtovehicleinformation.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.adapters.VehicleListAdapter;
import app.storage.VehicleDatabase;
import app.vehicleinfo.AdHelper;
import app.vehicle.info.model.VehicleRecord;

import com.airbnb.lottie.LottieAnimationView;
import com.velvirio.rtovehicleinformation.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class LastSearchActivity extends AppCompatActivity {

    /**
     * historyAdapter is built from vehicles in onCreate. Both delete paths edit vehicles and then
     * notify this adapter.
     */
    public VehicleListAdapter historyAdapter;
    public ArrayList<VehicleRecord> vehicles = new ArrayList<>();
    public ListView listView;
    public VehicleDatabase historyDb;
    public ImageView backButton;
    public InterstitialAd interstitialAd;
    /**
     * isPaused is false from onCreate and onResume until onPause, onStop or onDestroy.
     * onBackPressed shows the interstitial only while it is false.
     */
    public boolean isPaused;
    public ImageView clearAllButton;
    public AlertDialog deleteDialog;

    /**
     * Sends the row at index to MaalikInfoActivity as string extras under the keys shown, plus aaa
     * set to res. Each field is converted with toString, so each must be non-null or building the
     * intent throws.
     */
    public void openDetails(int index) {
        Intent intent = new Intent(LastSearchActivity.this, MaalikInfoActivity.class);
        intent.putExtra("insUpto", vehicles.get(index).fitnessUpto.toString());
        intent.putExtra("name", vehicles.get(index).ownerName.toString());
        intent.putExtra("regi", vehicles.get(index).registrationNumber.toString());
        intent.putExtra("model", vehicles.get(index).makerModel.toString());
        intent.putExtra("faultype", vehicles.get(index).fuelType.toString());
        intent.putExtra("rto", vehicles.get(index).registrationAuthority.toString());
        intent.putExtra("enginenumber", vehicles.get(index).engineNumber.toString());
        intent.putExtra("cnumber", vehicles.get(index).chassisNumber.toString());
        intent.putExtra("vh_class", vehicles.get(index).vehicleClass.toString());
        intent.putExtra("rdate", vehicles.get(index).registrationDate.toString());
        intent.putExtra("aaa", "res");
        startActivity(intent);
    }

    /**
     * Position of the last tapped row. It is stored, but the delete paths use the context menu
     * position instead.
     */
    public int selectedPosition;
    public LottieAnimationView animationView;
    public Activity activity;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recent_search);

        ConnectivityManager connMgr = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = null;
        if (connMgr != null) {
            networkInfo = connMgr.getActiveNetworkInfo();
        }
        if (networkInfo != null) {
            networkInfo.isConnectedOrConnecting();
        }

        animationView = findViewById(R.id.animationView);
        clearAllButton = findViewById(R.id.clrarall);
        backButton = findViewById(R.id.img_left_arrow);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The interstitial starts loading here so it can be ready by the time back is pressed.
        loadInterstitialAd();
        isPaused = false;

        listView = findViewById(R.id.recycleView);
        registerForContextMenu(listView);
        activity = LastSearchActivity.this;
        // Two database helpers exist: vehicleDb, captured by the clear-all dialog, and historyDb,
        // used by the single-row delete.
        final VehicleDatabase vehicleDb = new VehicleDatabase(getApplicationContext());
        vehicles = vehicleDb.getAllRecords();
        // With no records the clear button stays visible but is disabled and dimmed to half
        // opacity.
        if (vehicles.isEmpty()) {
            animationView.setVisibility(View.GONE);
            clearAllButton.setVisibility(View.VISIBLE);
            clearAllButton.setEnabled(false);
            clearAllButton.setClickable(false);
            clearAllButton.setAlpha(0.5f);
        } else {
            clearAllButton.setVisibility(View.VISIBLE);
            clearAllButton.setEnabled(true);
            clearAllButton.setClickable(true);
            clearAllButton.setAlpha(1f);
        }
        historyDb = new VehicleDatabase(this);

        historyAdapter = new VehicleListAdapter(activity, vehicles);
        listView.setAdapter(historyAdapter);

        // Exactly one of the list and the empty-state animation is visible.
        if (vehicles.isEmpty()) {
            listView.setVisibility(View.GONE);
            animationView.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, final View v, final int position, long id) {
                selectedPosition = position;
                openDetails(position);
            }
        });

        clearAllButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(LastSearchActivity.this);
                builder.setTitle("Delete?");
                builder.setMessage("Are you sure want to clear history?");
                DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletes every row of the table, then empties the in-memory list. After
                        // clear the list is empty, so the empty-state branch below shows the
                        // animation and disables the button.
                        vehicleDb.database = vehicleDb.getWritableDatabase();
                        vehicleDb.database.execSQL("delete from " + vehicleDb.tableName);
                        vehicleDb.database.close();
                        vehicles.clear();
                        if (vehicles.size() == 0) {
                            clearAllButton.setVisibility(View.VISIBLE);
                            clearAllButton.setEnabled(false);
                            clearAllButton.setClickable(false);
                            clearAllButton.setAlpha(0.5f);
                            animationView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                        } else {
                            clearAllButton.setEnabled(true);
                            clearAllButton.setClickable(true);
                            clearAllButton.setAlpha(1f);
                            clearAllButton.setVisibility(View.VISIBLE);
                            animationView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            historyAdapter.notifyDataSetChanged();
                            registerForContextMenu(listView);
                        }
                        Toast.makeText(LastSearchActivity.this, "All Record Deleted Successfully.. ", Toast.LENGTH_SHORT).show();
                    }
                };
                // Only Yes deletes; No has no listener and just closes the dialog.
                builder.setPositiveButton("Yes", onClickListener);
                builder.setNegativeButton("No", null);
                builder.create().show();
            }
        });
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        // Requests AdHelper ads twice, once with the activity and once with the application
        // context, and marks the screen active again.
        new AdHelper(this).loadAd();
        new AdHelper(getApplicationContext()).loadAd();
        isPaused = false;
    }

    /**
     * Tries the local interstitial first, then an ad already loaded in AdHelper, and otherwise
     * asks AdHelper to load one for later. Any exception is ignored and finish always runs, so
     * back never keeps this screen open.
     */
    @Override
    public void onBackPressed() {
        try {
            if (interstitialAd != null && interstitialAd.isLoaded() && !isPaused) {
                interstitialAd.show();
            } else if (AdHelper.isAdLoaded()) {
                AdHelper.showAd(getApplicationContext());
            } else {
                new AdHelper(getApplicationContext()).loadAd();
            }
        } catch (Exception ignored) {
        }
        finish();
    }

    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        // Handles any context menu item, since only Delete is added. The record is taken from
        // vehicles at the long-pressed position and captured for the dialog's click handler.
        final AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
        int position = menuInfo.position;
        final VehicleRecord record = vehicles.get(position);
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_delete, null);
        final ImageView close = view.findViewById(R.id.close);
        ImageView delete = view.findViewById(R.id.delete);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setView(view);
        alertDialogBuilder.setCancelable(true);
        deleteDialog = alertDialogBuilder.create();
        // The transparent window background means only the inflated layout's own drawing shows.
        deleteDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        deleteDialog.show();
        delete.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                VehicleDatabase db = historyDb;
                db.database = db.getWritableDatabase();
                // The registration number is passed as a bound parameter rather than built into
                // the SQL text. Every row with that number is deleted, and so is every entry of
                // the list that holds it.
                db.database.execSQL("DELETE FROM " + db.tableName + " WHERE " + db.registrationNumber + " = ?",
                        new Object[]{record.registrationNumber});
                db.database.close();
                // Walks backwards so removing an entry does not shift the indexes still to be
                // checked. For example, with entries A, B, A and record A, i = 2 removes the last
                // A, then i = 0 removes the first, leaving B.
                for (int i = vehicles.size() - 1; i >= 0; i--) {
                    if (vehicles.get(i).registrationNumber.equals(record.registrationNumber)) {
                        vehicles.remove(i);
                    }
                }
                if (vehicles.size() == 0) {
                    clearAllButton.setVisibility(View.VISIBLE);
                    clearAllButton.setEnabled(false);
                    clearAllButton.setClickable(false);
                    clearAllButton.setAlpha(0.5f);
                    animationView.setVisibility(View.VISIBLE);
                    listView.setVisibility(View.GONE);
                } else {
                    clearAllButton.setEnabled(true);
                    clearAllButton.setClickable(true);
                    clearAllButton.setAlpha(1f);
                    clearAllButton.setVisibility(View.VISIBLE);
                    animationView.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    historyAdapter.notifyDataSetChanged();
                    registerForContextMenu(listView);
                }
                Toast.makeText(LastSearchActivity.this, "Record Delete Successfully.. ", Toast.LENGTH_SHORT).show();
                // The adapter is set on the list again after the update, and then the dialog
                // closes.
                listView.setAdapter(historyAdapter);
                deleteDialog.dismiss();
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog.dismiss();
            }
        });

        // Returns the superclass result. The dialog stays open until delete or close is tapped, or
        // until it is cancelled.
        return super.onContextItemSelected(item);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Adds a single item; onContextItemSelected does not check which item was chosen.
        menu.add("Delete");
    }

    @Override
    public void onDestroy() {
        isPaused = true;
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isPaused = true;
    }

    /**
     * Creates a fresh interstitial on each call, loads it with the unit id from
     * R.string.interstitial, and attaches a listener whose callbacks do nothing.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }
        });
    }
}
