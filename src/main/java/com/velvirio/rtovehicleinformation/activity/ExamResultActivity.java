/*
 * Shows the outcome of a finished driving licence test from counts and a pass flag carried in the
 * launching Intent, adds it to a history kept per language, and handles a rating prompt and ads
 * around the screen. onCreate picks one of four language branches from the "lang" extra. Each
 * branch reloads that language's stored history into a static list on Common, appends one
 * ExamResult, colors and fills the labels, then writes the list back. A rating dialog keeps
 * appearing until a 4 or 5 star rating is submitted, tracked by a flag in a private preferences
 * file. The pause flag, switched by lifecycle callbacks, decides whether the back button may show
 * this screen's own interstitial.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.common.ui.util.StringHelper;
import app.rating.dialog.LabelConfig;
import app.rating.dialog.RatingDialog;
import app.rating.dialog.RatingDialogBuilder;
import app.rating.dialog.listener.FeedbackListener;
import app.rating.dialog.util.CheckUtils;
import app.rto.vehicleinfo.AppConstants;
import app.vehicle.info.Common;
import app.vehicleinfo.AdHelper;
import app.vehicle.info.model.ExamResult;
import app.storage.VehiclePreferences;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.velvirio.rtovehicleinformation.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * FeedbackListener supplies onRatingSubmitted, onCancelled and onDismissed; only onRatingSubmitted
 * has a body, so cancelling or dismissing the dialog records nothing.
 */
public class ExamResultActivity extends AppCompatActivity implements FeedbackListener {

    public TextView cong_txt;
    public TextView con_txt_msg;
    public TextView id_result;
    public TextView y_scored_lbl;
    public ImageView more_iv;
    public TextView idAttendQue;
    public TextView id_rightAns;
    public TextView tvWrongAns;
    public TextView tvHeader;
    public VehiclePreferences vehiclePreferences;
    /**
     * Filled from a language-specific string array in onCreate; only index 3 is read, to set the
     * header text.
     */
    public String[] question_texts;
    /**
     * Taken from getBooleanExtra with a default of false, so it is never null here, and a missing
     * extra is treated as a failed test.
     */
    public Boolean result;
    /**
     * False from onCreate or onResume until the next onPause, onStop or onDestroy; it is read only
     * by onBackPressed, so this screen's interstitial is shown only while the activity is in the
     * foreground.
     */
    public boolean pause;
    /**
     * The "mypref3" preferences file; in this class it holds only the boolean that stops the
     * rating dialog from appearing.
     */
    public SharedPreferences sharedPreferences;
    /**
     * Created and requested in setupInterstitialAd during onCreate, and shown only from
     * onBackPressed.
     */
    public InterstitialAd mInterstitialAd;

    @Override
    public void onBackPressed() {
        // This call sits outside the try block, so it runs even if the ad calls below throw.
        SessionHelper.clear();
        try {
            // Ad choice order: this screen's interstitial if it has loaded and the screen is not
            // paused, otherwise the shared AdHelper ad if one is ready.
            if ((mInterstitialAd != null) && mInterstitialAd.isLoaded() && !pause) {
                mInterstitialAd.show();
            } else if (AdHelper.isAdLoaded()) {
                AdHelper.showAd(this.getApplicationContext());
            } else {
                // With no ad ready, a load is started through AdHelper and nothing is shown on
                // this press.
                new AdHelper(this.getApplicationContext()).loadAd();
            }
        } catch (Exception e) {

        }
        // Any exception from the ad calls is caught and ignored, so finish still runs and the
        // screen closes on every back press, whether or not an ad appeared.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

      // The interstitial request is issued before the layout and history work, so it can load
      // while the user reads the result.
      setupInterstitialAd();

        sharedPreferences = getSharedPreferences("mypref3", MODE_PRIVATE);
        // the "orientation" flag is set once the user has rated the app
        boolean isRated = sharedPreferences.getBoolean("orientation", false);
        // The flag is read on every onCreate, so an unrated user also sees the dialog again when
        // the screen is recreated.
        if (!isRated) {
            showRatingDialog();
        }

        pause = false;
        y_scored_lbl = findViewById(R.id.txt_you_scored);
        id_result = findViewById(R.id.txt_result);
        cong_txt = findViewById(R.id.txt_cong_msg);
        con_txt_msg = findViewById(R.id.txt_msg);
        idAttendQue = this.findViewById(R.id.id_attend_que);
        id_rightAns = findViewById(R.id.id_right_ans);
        tvWrongAns = findViewById(R.id.id_wrongans);
        tvHeader = findViewById(R.id.id_header);
        vehiclePreferences = new VehiclePreferences(this);
        ((ImageView) this.findViewById(R.id.img_left_arrow)).setOnClickListener(v -> onBackPressed());
        more_iv = this.findViewById(R.id.iv_more_app);
        // Read once here with a default of 0 and used only for the score text at the end of
        // onCreate; the branches read the extra again themselves.
        int right = getIntent().getIntExtra("right", 0);
        result = getIntent().getBooleanExtra("result", false);
        // Day/month/four-digit-year text in the default time zone, stored on whichever history
        // entry the branches below create.
        String dateText = new SimpleDateFormat("dd/MM/yyyy").format(Calendar.getInstance().getTime());
        // The language match ignores case, so "English" and "ENGLISH" both match; any value other
        // than english, gujarati or hindi falls through to the final branch.
        if (getIntent().getStringExtra("lang").equalsIgnoreCase("english")) {
            question_texts = getResources().getStringArray(R.array.qustion_page_english);
            // The static list is reloaded from storage, one entry is appended, and the whole list
            // is written back after the branch, except when the screen is recreated (a rotation,
            // say). So each finished test adds exactly one history entry for the chosen language.
            Common.englishResults = vehiclePreferences.loadEntries(AppConstants.HISTORY_ENGLISH);
            if (result) {
                StringHelper.colorText(this, R.color.white, y_scored_lbl);
                StringHelper.colorText(this, R.color.white, id_result);
                StringHelper.colorText(this, R.color.white, cong_txt);
                StringHelper.colorText(this, R.color.white, con_txt_msg);
                StringHelper.colorText(this, R.color.white, idAttendQue);
                StringHelper.colorText(this, R.color.white, id_rightAns);
                tvWrongAns.setTextColor(getResources().getColor(R.color.white));
                int rightCount = getIntent().getIntExtra("right", 0);
                // Questions attended is the sum of the two counts, for example 11 right and 4
                // wrong give 15.
                int attendedCount = rightCount + getIntent().getIntExtra("wrong", 0);
                y_scored_lbl.setText("You Scored");
                // The text set here is replaced by the score string at the end of onCreate, in
                // every branch.
                id_result.setText(getIntent().getStringExtra("result"));
                cong_txt.setText("Congratulations!!");
                con_txt_msg.setText("You've just cleared driving licence test");
                idAttendQue.setText("Questions attended: " + attendedCount);
                id_rightAns.setText(StringHelper.newBuilder("Right Answer: ").append(getIntent().getIntExtra("right", 0)).toString());
                tvWrongAns.setText(StringHelper.newBuilder("Wrong Answer: ").append(getIntent().getIntExtra("wrong", 0)).toString());
                // A passed entry gets passedFlag 1 and a fixed result word, while the fail
                // branches use passedFlag 0; the counts come straight from the Intent extras.
                final ExamResult entry = new ExamResult();
                entry.passedFlag = 1;
                entry.questionsAttended = attendedCount;
                entry.rightAnswers = getIntent().getIntExtra("right", 0);
                entry.date = dateText;
                entry.resultText = "Pass";
                entry.wrongAnswers = getIntent().getIntExtra("wrong", 0);
                // This only changes the in-memory static list; the stored history changes when
                // saveEntries runs after the branch.
                Common.englishResults.add(entry);
            } else {
                // A fail colors every label red, while a pass uses white.
                y_scored_lbl.setTextColor(Color.RED);
                id_result.setTextColor(Color.RED);
                cong_txt.setTextColor(Color.RED);
                con_txt_msg.setTextColor(Color.RED);
                idAttendQue.setTextColor(Color.RED);
                id_rightAns.setTextColor(Color.RED);
                tvWrongAns.setTextColor(Color.RED);
                int rightCount = getIntent().getIntExtra("right", 0);
                int attendedCount = rightCount + getIntent().getIntExtra("wrong", 0);
                y_scored_lbl.setText("You Scored");
                id_result.setText(getIntent().getStringExtra("result"));
                cong_txt.setText("Sorry! You failed the test");
                con_txt_msg.setText("Sorry! You have failed in driving licence test");
                idAttendQue.setText("Questions attended: " + attendedCount);
                id_rightAns.setText(StringHelper.newBuilder("Right Answer: ").append(getIntent().getIntExtra("right", 0)).toString());
                tvWrongAns.setText(StringHelper.newBuilder("Wrong Answer: ").append(getIntent().getIntExtra("wrong", 0)).toString());
                final ExamResult entry = new ExamResult();
                entry.passedFlag = 0;
                entry.questionsAttended = attendedCount;
                entry.rightAnswers = getIntent().getIntExtra("right", 0);
                entry.date = dateText;
                entry.resultText = "Fail";
                entry.wrongAnswers = getIntent().getIntExtra("wrong", 0);
                Common.englishResults.add(entry);
            }

            if (savedInstanceState == null) {
                // saveEntries receives the whole list, including entries loaded from storage,
                // under the English key.
                vehiclePreferences.saveEntries(AppConstants.HISTORY_ENGLISH, Common.englishResults);
            }
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
            question_texts = getResources().getStringArray(R.array.qustion_page_gujarati);
            // Gujarati results are kept under their own key and list, so the four language
            // histories never mix.
            Common.gujaratiResults = vehiclePreferences.loadEntries(AppConstants.HISTORY_GUJARATI);
            if (result) {
                StringHelper.colorText(this, R.color.white, y_scored_lbl);
                StringHelper.colorText(this, R.color.white, id_result);
                StringHelper.colorText(this, R.color.white, cong_txt);
                StringHelper.colorText(this, R.color.white, con_txt_msg);
                StringHelper.colorText(this, R.color.white, idAttendQue);
                StringHelper.colorText(this, R.color.white, id_rightAns);
                StringHelper.colorText(this, R.color.white, tvWrongAns);
                y_scored_lbl.setText("તમે સ્કોર બનાવ્યો");
                int rightCount = getIntent().getIntExtra("right", 0);
                int attendedCount = rightCount + getIntent().getIntExtra("wrong", 0);
                id_result.setText(getIntent().getStringExtra("result"));
                cong_txt.setText("અભિનંદન");
                con_txt_msg.setText("તમે ડ્રાઇવિંગ લાઇસેંસ પરીક્ષણ પાસ કર્યું છે");
                idAttendQue.setText("પ્રશ્નો હાજરી: " + attendedCount);
                id_rightAns.setText(StringHelper.newBuilder("સાચા જવાબ: ").append(getIntent().getIntExtra("right", 0)).toString());
                tvWrongAns.setText(StringHelper.newBuilder("ખોટા જવાબ: ").append(getIntent().getIntExtra("wrong", 0)).toString());
                final ExamResult entry = new ExamResult();
                entry.passedFlag = 1;
                entry.questionsAttended = attendedCount;
                entry.rightAnswers = getIntent().getIntExtra("right", 0);
                entry.date = dateText;
                entry.resultText = "પાસ";
                entry.wrongAnswers = getIntent().getIntExtra("wrong", 0);
                Common.gujaratiResults.add(entry);
            } else {
                // Unlike the pass branch, this path builds and appends the entry before styling
                // the labels.
                int rightCount = getIntent().getIntExtra("right", 0);
                int attendedCount = rightCount + getIntent().getIntExtra("wrong", 0);
                final ExamResult entry = new ExamResult();
                entry.questionsAttended = attendedCount;
                entry.rightAnswers = getIntent().getIntExtra("right", 0);
                entry.date = dateText;
                entry.resultText = "નિષ્ફળ";
                entry.wrongAnswers = getIntent().getIntExtra("wrong", 0);
                Common.gujaratiResults.add(entry);

                y_scored_lbl.setTextColor(Color.RED);
                id_result.setTextColor(Color.RED);
                cong_txt.setTextColor(Color.RED);
                con_txt_msg.setTextColor(Color.RED);
                idAttendQue.setTextColor(Color.RED);
                id_rightAns.setTextColor(Color.RED);
                tvWrongAns.setTextColor(Color.RED);
                y_scored_lbl.setText("તમે સ્કોર બનાવ્યો");
                // The flag is set after the entry was added to the list. It still reaches storage
                // because the list holds this same object and saving happens after the branch.
                entry.passedFlag = 0;
                id_result.setText(getIntent().getStringExtra("result"));
                cong_txt.setText("માફ કરશો! તમે પરીક્ષણમાં નિષ્ફળ ગયા છો");
                con_txt_msg.setText("માફ કરશો! તમે ડ્રાઇવિંગ લાઇસેંસ પરીક્ષણમાં નિષ્ફળ ગયા છો");
                idAttendQue.setText("પ્રશ્નો હાજરી: " + attendedCount);
                id_rightAns.setText(StringHelper.newBuilder("સાચા જવાબ: ").append(getIntent().getIntExtra("right", 0)).toString());
                tvWrongAns.setText(StringHelper.newBuilder("ખોટા જવાબ: ").append(getIntent().getIntExtra("wrong", 0)).toString());
            }
            if (savedInstanceState == null) {
                vehiclePreferences.saveEntries(AppConstants.HISTORY_GUJARATI, Common.gujaratiResults);
            }
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
            question_texts = getResources().getStringArray(R.array.qustion_page_hindi);
            // Hindi history is reloaded from its own key before appending, as in the other
            // branches.
            Common.hindiResults = vehiclePreferences.loadEntries(AppConstants.HISTORY_HINDI);
            if (result) {
                StringHelper.colorText(this, R.color.white, y_scored_lbl);
                StringHelper.colorText(this, R.color.white, id_result);
                StringHelper.colorText(this, R.color.white, cong_txt);
                StringHelper.colorText(this, R.color.white, con_txt_msg);
                StringHelper.colorText(this, R.color.white, idAttendQue);
                StringHelper.colorText(this, R.color.white, id_rightAns);
                tvWrongAns.setTextColor(getResources().getColor(R.color.white));
                final ExamResult entry = new ExamResult();
                // The same right plus wrong sum as in the other branches, computed inline from the
                // extras instead of a local variable.
                entry.questionsAttended = getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0);
                entry.rightAnswers = getIntent().getIntExtra("right", 0);
                entry.date = dateText;
                entry.resultText = "पास";
                entry.wrongAnswers = getIntent().getIntExtra("wrong", 0);
                entry.passedFlag = 1;
                Common.hindiResults.add(entry);
                y_scored_lbl.setText("आपने स्कोर किया");
                id_result.setText(getIntent().getStringExtra("result"));
                cong_txt.setText("अभिनंदन");
                con_txt_msg.setText("\u0906\u092a\u0928\u0947 \u0921\u094d\u0930\u093e\u0907\u0935\u093f\u0902\u0917 \u0932\u093e\u0907\u0938\u0947\u0902\u0938 \u092a\u0930\u0940\u0915\u094d\u0937\u093e \u0909\u0924\u094d\u0924\u0940\u0930\u094d\u0923 \u0915\u0940 \u0939\u0948");
                idAttendQue.setText("सवाल उपस्थित: " + (getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0)));
                id_rightAns.setText(StringHelper.newBuilder("सही उत्तर: ").append(getIntent().getIntExtra("right", 0)).toString());
                tvWrongAns.setText(new StringBuilder().append("गलत जवाब: ").append(getIntent().getIntExtra("wrong", 0)).toString());
            } else {
                final ExamResult entry = new ExamResult();
                entry.questionsAttended = getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0);
                entry.rightAnswers = getIntent().getIntExtra("right", 0);
                entry.date = dateText;
                entry.resultText = "असफल";
                entry.wrongAnswers = getIntent().getIntExtra("wrong", 0);
                Common.hindiResults.add(entry);

                y_scored_lbl.setTextColor(Color.RED);
                id_result.setTextColor(Color.RED);
                cong_txt.setTextColor(Color.RED);
                con_txt_msg.setTextColor(Color.RED);
                idAttendQue.setTextColor(Color.RED);
                id_rightAns.setTextColor(Color.RED);
                tvWrongAns.setTextColor(Color.RED);
                y_scored_lbl.setText("आपने स्कोर किया");
                // As in the Gujarati fail path, the flag is set after the entry is already in the
                // list, and before the list is saved below.
                entry.passedFlag = 0;
                id_result.setText(getIntent().getStringExtra("result"));
                cong_txt.setText("माफ़ कीजिये! आप परीक्षा में असफल रहे हैं");
                con_txt_msg.setText("\u092e\u093e\u092b\u093c \u0915\u0940\u091c\u093f\u092f\u0947! \u0906\u092a \u0921\u094d\u0930\u093e\u0907\u0935\u093f\u0902\u0917 \u0932\u093e\u0907\u0938\u0947\u0902\u0938 \u092a\u0930\u0940\u0915\u094d\u0937\u0923 \u092e\u0947\u0902 \u0935\u093f\u092b\u0932 \u0930\u0939\u0947 \u0939\u0948\u0902");
                idAttendQue.setText("सवाल उपस्थित: " + (getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0)));
                id_rightAns.setText(StringHelper.newBuilder("सही उत्तर: ").append(getIntent().getIntExtra("right", 0)).toString());
                tvWrongAns.setText(new StringBuilder().append("गलत जवाब: ").append(getIntent().getIntExtra("wrong", 0)).toString());
            }
            if (savedInstanceState == null) {
                vehiclePreferences.saveEntries(AppConstants.HISTORY_HINDI, Common.hindiResults);
            }
        } else {
            question_texts = getResources().getStringArray(R.array.qustion_page_marathi);
            // This branch loads and saves under HISTORY_DEFAULT and uses the Marathi text array.
            // It also handles every unrecognised lang value.
            Common.marathiResults = vehiclePreferences.loadEntries(AppConstants.HISTORY_DEFAULT);
            if (result) {
                final ExamResult entry = new ExamResult();
                entry.questionsAttended = getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0);
                entry.rightAnswers = getIntent().getIntExtra("right", 0);
                entry.date = dateText;
                entry.resultText = "पास";
                entry.passedFlag = 1;
                entry.wrongAnswers = getIntent().getIntExtra("wrong", 0);
                Common.marathiResults.add(entry);
                StringHelper.colorText(this, R.color.white, y_scored_lbl);
                StringHelper.colorText(this, R.color.white, id_result);
                StringHelper.colorText(this, R.color.white, cong_txt);
                StringHelper.colorText(this, R.color.white, con_txt_msg);
                StringHelper.colorText(this, R.color.white, idAttendQue);
                StringHelper.colorText(this, R.color.white, id_rightAns);
                StringHelper.colorText(this, R.color.white, tvWrongAns);
                y_scored_lbl.setText("आपण स्कोअर के");
                id_result.setText(getIntent().getStringExtra("result"));
                cong_txt.setText("अभिनंदन");
                con_txt_msg.setText("आपण वाहनचालक परवाना चाचणी उत्तीर्ण केली आहे");
                idAttendQue.setText("प्रश्न उपस्थित: " + (getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0)));
                id_rightAns.setText(StringHelper.newBuilder("खरे उत्तर: ").append(getIntent().getIntExtra("right", 0)).toString());
                tvWrongAns.setText(new StringBuilder().append("खोटे उत्तर: ").append(getIntent().getIntExtra("wrong", 0)).toString());
            } else {
                final ExamResult entry = new ExamResult();
                entry.questionsAttended = getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0);
                entry.rightAnswers = getIntent().getIntExtra("right", 0);
                entry.date = dateText;
                entry.resultText = "\u0905\u0938\u092b\u0932";
                entry.wrongAnswers = getIntent().getIntExtra("wrong", 0);
                entry.passedFlag = 0;
                Common.marathiResults.add(entry);

                y_scored_lbl.setTextColor(Color.RED);
                id_result.setTextColor(Color.RED);
                cong_txt.setTextColor(Color.RED);
                con_txt_msg.setTextColor(Color.RED);
                idAttendQue.setTextColor(Color.RED);
                id_rightAns.setTextColor(Color.RED);
                tvWrongAns.setTextColor(Color.RED);
                y_scored_lbl.setText("आपण स्कोअर के");
                id_result.setText(getIntent().getStringExtra("result"));
                cong_txt.setText("क्षमस्व! आपण चाचणी अयशस्वी");
                con_txt_msg.setText("क्षमस्व! ड्रायव्हिंग लायसन्स चाचणीत आपण अयशस्वी झाला आहात");
                idAttendQue.setText("प्रश्न उपस्थित: " + (getIntent().getIntExtra("right", 0) + getIntent().getIntExtra("wrong", 0)));
                id_rightAns.setText(StringHelper.newBuilder("खरे उत्तर: ").append(getIntent().getIntExtra("right", 0)).toString());
                tvWrongAns.setText(new StringBuilder().append("खोटे उत्तर: ").append(getIntent().getIntExtra("wrong", 0)).toString());
            }
            if (savedInstanceState == null) {
                vehiclePreferences.saveEntries(AppConstants.HISTORY_DEFAULT, Common.marathiResults);
            }
        }

        // Requires the chosen string array to have at least four entries, or indexing throws.
        tvHeader.setText(question_texts[3]);
        // Overwrites the result label set in the branches with the right count over a fixed 15,
        // for example 12 right gives "12/15", whatever the attended count was.
        id_result.setText(right + "/15");
    }

    /**
     * Builds the dialog configuration field by field, checking each value with CheckUtils, then
     * shows the dialog fragment through the support fragment manager.
     */
    public void showRatingDialog() {
        // Every label, the note list, the default rating and the colors used by the dialog are
        // assigned on this builder after construction.
        RatingDialogBuilder ratingBuilder = new RatingDialogBuilder(0, 0, null, null, null, null, null, null, null, false,
                0, 0, 0, 0, 0, 0, 0, 0, null, null, null, 2097151);
        // These checks run on fixed literals, so they pass as written; they would fail only if a
        // label were edited to be empty.
        CheckUtils.INSTANCE.checkArgument(!TextUtils.isEmpty("Submit"), "text cannot be empty", new Object[0]);
        LabelConfig positiveLabel = ratingBuilder.positiveLabel();
        positiveLabel.text = "Submit";
        positiveLabel.textColor = 0;
        CheckUtils.INSTANCE.checkArgument(!TextUtils.isEmpty("Cancel"), "text cannot be empty", new Object[0]);
        LabelConfig negativeLabel = ratingBuilder.negativeLabel();
        negativeLabel.text = "Cancel";
        negativeLabel.textColor = 0;
        // Five descriptions, within the checked limits of non-empty and at most six.
        List<String> noteDescriptions = Arrays.asList("Very Bad", "Not good", "Quite ok", "Very Good", "Excellent !!!");
        CheckUtils.INSTANCE.checkNotNull(noteDescriptions, "list cannot be null", new Object[0]);
        CheckUtils.INSTANCE.checkArgument(!noteDescriptions.isEmpty(), "list cannot be empty", new Object[0]);
        CheckUtils.INSTANCE.checkArgument(noteDescriptions.size() <= 6, "size of the list can be maximally 6", new Object[0]);
        ratingBuilder.noteDescriptions = new ArrayList<>(noteDescriptions);
        // A default rating of 4 is allowed only if the builder's star count, set by the
        // constructor above, is at least 4.
        CheckUtils.INSTANCE.checkArgument(4 <= ratingBuilder.numberOfStars,
                StringHelper.newBuilder("default rating value should be between 0 and ").append(ratingBuilder.numberOfStars).toString(),
                new Object[0]);
        ratingBuilder.defaultRating = 4;
        CheckUtils.INSTANCE.checkArgument(!TextUtils.isEmpty("Rate this application"), "title cannot be empty", new Object[0]);
        LabelConfig titleLabel = ratingBuilder.titleLabel();
        titleLabel.text = "Rate this application";
        titleLabel.textColor = 0;
        CheckUtils.INSTANCE.checkArgument(!TextUtils.isEmpty("Please select some stars and give your feedback"),
                "description cannot be empty", new Object[0]);
        LabelConfig descriptionLabel = ratingBuilder.descriptionLabel();
        descriptionLabel.text = "Please select some stars and give your feedback";
        descriptionLabel.textColor = 0;
        // Theme and highlight are given as color resource ids, not resolved color values.
        ratingBuilder.themeColor = R.color.colorPrimary;
        ratingBuilder.highlightColor = R.color.highlighted_text_material_light;
        ratingBuilder.showAlways = false;
        CheckUtils.INSTANCE.checkNotNull(this, "FragmentActivity cannot be null", new Object[0]);
        // The fragment is shown with an empty tag.
        RatingDialog.Companion.newInstance(ratingBuilder).show(getSupportFragmentManager(), "");
    }

    @Override
    public void onRatingSubmitted(final int rate, String comments) {
        // Only ratings of 4 or 5 send the user to the store page and mark the app as rated;
        // anything lower opens the feedback screen instead.
        if (rate == 5 || rate == 4) {
            //Launching the Google Play Store...
            try {
                String packageName = getPackageName();
                // The market URI ends with this app's package name after "id=".
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
                startActivity(intent);
            } catch (ActivityNotFoundException anfe) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(StringHelper.newBuilder("https://play.google.com/store/apps/details?id=").append(getPackageName()).toString()));
                startActivity(intent);
            }
            //Remember that the user rated the app so the rating dialog is not shown again.
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putBoolean("orientation", true);
            // commit writes synchronously. Only this path sets the flag, so a rating of 3 or less
            // keeps the dialog coming back on later visits.
            editor.commit();
        } else {
            // After a short toast, UserFeedbackActivity is started on top; this result screen
            // stays in the back stack.
            Toast.makeText(this, "improve our application give feedback", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(ExamResultActivity.this, UserFeedbackActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onCancelled() {

    }

    @Override
    public void onDismissed() {

    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy, so a back press that arrives while the screen is being torn
        // down skips this screen's own interstitial.
        this.pause = true;
        super.onDestroy();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onPause() {
        super.onPause();
        // The more-apps icon stays hidden while the screen is paused; onResume shows it again.
        more_iv.setVisibility(View.GONE);
        this.pause = true;
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onResume() {
        super.onResume();
        // The icon hidden in onPause comes back.
        more_iv.setVisibility(View.VISIBLE);
        // Every resume starts an AdHelper load, so the shared fallback ad has a chance to be ready
        // when back is pressed.
        new AdHelper(this.getApplicationContext()).loadAd();
        this.pause = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // onStop also sets the flag; after creation, onResume is the only place that clears it.
        this.pause = true;
    }

    /**
     * Creates the interstitial bound to this activity, takes its unit id from a string resource,
     * and requests an ad asynchronously.
     */
    public void setupInterstitialAd() {
        this.mInterstitialAd = new InterstitialAd(this);
        this.mInterstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        this.mInterstitialAd.loadAd(new AdRequest.Builder().build());
        // All listener callbacks are empty. Readiness is seen only through isLoaded in
        // onBackPressed, and a closed or failed ad starts no new request.
        this.mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }
        });
    }

}
