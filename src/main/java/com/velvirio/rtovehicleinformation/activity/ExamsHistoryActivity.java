/*
 * Shows the saved exam results for one language as a list, with the last stored entry first, and
 * lets the user wipe that language's history. The "lang" intent extra selects one of four storage
 * keys in VehiclePreferences, the header label and the adapter's captions. The delete handler
 * repeats the same choice, so the cleared list is saved back under the key it was loaded from. The
 * inner ExamHistoryAdapter holds the activity's list object, so clearing the list also empties the
 * adapter's data. An interstitial is loaded at creation and shown on back only while isPaused is
 * false, which the lifecycle callbacks keep current.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.rto.vehicleinfo.AppConstants;
import app.vehicleinfo.AdHelper;
import app.vehicle.info.model.ExamResult;
import app.storage.VehiclePreferences;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;
import com.velvirio.rtovehicleinformation.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.Collections;

public class ExamsHistoryActivity extends AppCompatActivity
{

    /**
     * Starts empty, but onCreate replaces it with the list loaded from preferences; the adapter
     * then holds this same object.
     */
    public ArrayList<ExamResult> marrHistoryLog = new ArrayList<>();
    public String[] arrResultUILabel;
    public Button btnClearAll;
    public InterstitialAd mInterstitialAd;
    /**
     * Set false in onCreate and onResume, and true in onPause, onStop and onDestroy; back
     * navigation shows the interstitial only while it is false.
     */
    public boolean isPaused;
    public VehiclePreferences mPrefsHistoryLogs;
    public ListView mLvHistoryLog;
    public TextView mtvHeader;
    public LottieAnimationView noDataAnimation;

    public ExamHistoryAdapter mHistoryLogAdapter;
    public AlertDialog deleteConfirmedDialog;

    /**
     * Tries three ad paths in order: this activity's interstitial if it is loaded and the screen
     * is in the foreground, then the AdHelper ad if AdHelper reports one loaded, otherwise it only
     * asks AdHelper to start loading. Any exception is swallowed so finish() still runs and back
     * always closes the screen.
     */
    @Override
    public void onBackPressed() {
        try {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded() && !isPaused) {
                mInterstitialAd.show();
            } else if (AdHelper.isAdLoaded()) {
                AdHelper.showAd(getApplicationContext());
            } else {
                new AdHelper(getApplicationContext()).loadAd();
            }
        }catch (Exception e){}
        finish();
    }

    public boolean onContextItemSelected(MenuItem item) {

        return super.onContextItemSelected(item);

    }


    @SuppressLint("WrongConstant")
    @Override

    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_history);

        mPrefsHistoryLogs = new VehiclePreferences(this);

        mtvHeader = findViewById(R.id.id_header);
        noDataAnimation = findViewById(R.id.txt_nodata);
        mLvHistoryLog = findViewById(R.id.listview);
        btnClearAll = findViewById(R.id.clrarall);
        ImageView imgLeftArrow = findViewById(R.id.img_left_arrow);
        imgLeftArrow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });

        loadInterstitialAd();
        isPaused = false;


        // Items 0 to 3 of this array are the headers for English, Gujarati, Hindi and any other
        // language, so the resource must hold at least four items.
        arrResultUILabel = getResources().getStringArray(R.array.result);
        registerForContextMenu(mLvHistoryLog);

        // The "lang" extra must be present, since equalsIgnoreCase is called on it directly;
        // "English" and "english" pick the same key, and any value other than the three names
        // falls through to HISTORY_DEFAULT.
        if (getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {

            marrHistoryLog = mPrefsHistoryLogs.loadEntries(AppConstants.HISTORY_ENGLISH);
            mtvHeader.setText(arrResultUILabel[0]);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
            marrHistoryLog = mPrefsHistoryLogs.loadEntries(AppConstants.HISTORY_GUJARATI);
            mtvHeader.setText(arrResultUILabel[1]);
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
            marrHistoryLog = mPrefsHistoryLogs.loadEntries(AppConstants.HISTORY_HINDI);
            mtvHeader.setText(arrResultUILabel[2]);
        } else {
            marrHistoryLog = mPrefsHistoryLogs.loadEntries(AppConstants.HISTORY_DEFAULT);
            mtvHeader.setText(arrResultUILabel[3]);
        }
        if (marrHistoryLog.size()!=0)
        {
            mLvHistoryLog.setVisibility(View.VISIBLE);
            noDataAnimation.setVisibility(View.GONE);
                    // Reverses the list in place before it goes to the adapter, so the entry
                    // stored last appears at the top.
                    Collections.reverse(marrHistoryLog);
            mHistoryLogAdapter = new ExamHistoryAdapter(ExamsHistoryActivity.this, marrHistoryLog);
            mLvHistoryLog.setAdapter(mHistoryLogAdapter);

        }else {

            mLvHistoryLog.setVisibility(View.GONE);
            noDataAnimation.setVisibility(View.VISIBLE);
        }

        // An empty history leaves the button visible but disabled and half transparent, so it
        // reads as unavailable instead of vanishing from the layout.
        if (marrHistoryLog.isEmpty()) {
            btnClearAll.setVisibility(View.VISIBLE);
            btnClearAll.setEnabled(false);
            btnClearAll.setClickable(false);
            btnClearAll.setAlpha(0.5f);
        } else {
            btnClearAll.setVisibility(View.VISIBLE);
            btnClearAll.setEnabled(true);
            btnClearAll.setClickable(true);
            btnClearAll.setAlpha(1);
        }



        btnClearAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The layout is inflated on every tap, so each tap builds a new dialog and
                // overwrites deleteConfirmedDialog with it.
                View dialogView = getLayoutInflater().inflate(R.layout.deletedialog, null);
                ImageView close = dialogView.findViewById(R.id.close);
                ImageView delete = dialogView.findViewById(R.id.delete);
                AlertDialog.Builder builder = new AlertDialog.Builder(ExamsHistoryActivity.this);
                builder.setView(dialogView);
                builder.setCancelable(true);
                deleteConfirmedDialog = builder.create();
                // A transparent window background lets the inflated layout's own shape show
                // instead of the default dialog frame.
                deleteConfirmedDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                deleteConfirmedDialog.show();

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clearing this list also empties the adapter's data, because the adapter
                        // keeps the same reference.
                        marrHistoryLog.clear();
                        // Saves the now-empty list under the same key chosen in onCreate, so the
                        // deletion persists for this language only.
                        if (getIntent().getStringExtra("lang").equalsIgnoreCase("english"))
                        {
                            mPrefsHistoryLogs.saveEntries(AppConstants.HISTORY_ENGLISH, marrHistoryLog);}
                        else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")){
                            mPrefsHistoryLogs.saveEntries(AppConstants.HISTORY_GUJARATI, marrHistoryLog);
                        }
                        else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
                            mPrefsHistoryLogs.saveEntries(AppConstants.HISTORY_HINDI, marrHistoryLog);
                        }else {

                            mPrefsHistoryLogs.saveEntries(AppConstants.HISTORY_DEFAULT, marrHistoryLog);
                        }

                        // After clear() the list is empty, so this branch hides the list view and
                        // shows the no-data animation, matching the empty state set up in
                        // onCreate.
                        if (marrHistoryLog.size() == 0)
                        {
                            btnClearAll.setVisibility(View.VISIBLE);
                            btnClearAll.setEnabled(false);
                            btnClearAll.setClickable(false);
                            btnClearAll.setAlpha(0.5f);
                            noDataAnimation.setVisibility(View.VISIBLE);
                            mLvHistoryLog.setVisibility(View.GONE);
                        }
                        else
                        {
                            btnClearAll.setEnabled(true);
                            btnClearAll.setClickable(true);
                            btnClearAll.setAlpha(1);
                            btnClearAll.setVisibility(View.VISIBLE);
                            noDataAnimation.setVisibility(View.GONE);
                            mLvHistoryLog.setVisibility(View.VISIBLE);
                            mHistoryLogAdapter.notifyDataSetChanged();
                            registerForContextMenu(mLvHistoryLog);
                        }

                        Toast.makeText(ExamsHistoryActivity.this, "History Delete Successfully.. ", Toast.LENGTH_SHORT).show();
                        deleteConfirmedDialog.dismiss();
                    }
                });

                // Dismisses the dialog without touching the list or the stored history.
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteConfirmedDialog.dismiss();
                    }
                });
            }
        });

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
    public void onResume() {
        super.onResume();
        isPaused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isPaused = true;
    }


    /**
     * Creates a fresh interstitial on each onCreate and starts loading it at once; every listener
     * callback is empty, so after it is shown this activity does not reload it.
     */
    public void loadInterstitialAd() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdClosed() {

            }
        });
    }


    /**
     * A non-static inner class, so its constructor can read the outer activity's intent; it
     * renders each ExamResult into one exam_history_item row.
     */
    public class ExamHistoryAdapter extends BaseAdapter
    {

        public String strExamDate, strAttended, strCorrect, strWrong;
        public ArrayList<ExamResult> marrHistoryLog;
        public Context context;

        /**
         * Picks the four caption strings once from the "lang" extra, using the same three names
         * and fallback as onCreate; getView then applies them to every row.
         */
        public ExamHistoryAdapter(Context context, ArrayList<ExamResult> arrayList)
        {
            this.context = context;
            this.marrHistoryLog = arrayList;

            if (getIntent().getStringExtra("lang").equalsIgnoreCase("english"))
            {
                strExamDate = "Exam Date";
                strAttended = "Attended Question";
                strCorrect = "Correct Answer";
                strWrong = "Wrong Answer";

            }
            else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati"))
            {
                strExamDate = "પરીક્ષા તારીખ";
                strAttended = "પ્રશ્ન હાજરી";
                strCorrect = "સાચો જવાબ";
                strWrong = "ખોટો જવાબ";
            }
            else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi"))
            {
                strExamDate = "परीक्षा तारीख";
                strAttended = "सवाल उपस्थित";
                strCorrect = "सही उत्तर";
                strWrong = "गलत जवाब";

            }
            else
            {
                strExamDate = "परीक्षा तारीख";
                strAttended = "प्रश्न उपस्थित";
                strCorrect = "सही उत्तर";
                strWrong = "गलत जवाब";
            }

        }

        @Override
        public int getCount() {
            return marrHistoryLog.size();
        }

        @Override
        public Object getItem(int i) {
            return marrHistoryLog.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The position doubles as the id; no stable ids are kept.
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewgroup) {
            // Reuses the recycled row when the ListView passes one and inflates only when view is
            // null; the view lookups still run on every call.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.exam_history_item, viewgroup, false);
            }

            TextView txtExamDateLabel = view.findViewById(R.id.examdate);
            TextView txtExamDate = view.findViewById(R.id.date);
            TextView txtPassResult = view.findViewById(R.id.pass_result);
            TextView txtAttendedLabel = view.findViewById(R.id.txtattend);
            TextView txtAttendedVal = view.findViewById(R.id.attend);
            TextView txtCorrectLabel = view.findViewById(R.id.txtcorrect);
            TextView txtCorrectVal = view.findViewById(R.id.correct);
            TextView txtWrongLabel = view.findViewById(R.id.txtwrong);
            TextView txtWrongVal = view.findViewById(R.id.wrong);

            ExamResult entry = marrHistoryLog.get(i);

            txtExamDateLabel.setText(strExamDate);
            txtAttendedLabel.setText(strAttended);
            txtCorrectLabel.setText(strCorrect);
            txtWrongLabel.setText(strWrong);

            txtExamDate.setText(entry.date);
            txtPassResult.setText(entry.resultText);
            // String concatenation turns each field into text before setText.
            txtAttendedVal.setText(entry.questionsAttended + "");
            txtCorrectVal.setText(entry.rightAnswers + "");
            txtWrongVal.setText(entry.wrongAnswers + "");

            // A passedFlag of 0 colors the result red, and every other value colors it black. Both
            // colors are set because a recycled row would otherwise keep the previous row's color.
            if (entry.passedFlag == 0)
                txtPassResult.setTextColor(Color.RED);
            else
                txtPassResult.setTextColor(Color.BLACK);

            return view;
        }
    }


}
