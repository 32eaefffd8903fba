/*
 * Shows a quiz screen that steps through test questions one at a time, with the correct option
 * already highlighted. The questions come from a JSON asset for the chosen language. onCreate
 * reads the asset text and starts QuestionLoadTask, which parses it off the main thread into the
 * questions list and then renders the first entry. Tapping an option advances the shared
 * questionIndex and questionNumber and starts a fade-out; the fade-out listener renders the next
 * entry and starts a fade-in, whose listener re-enables the options. Banner and interstitial ads
 * follow the activity lifecycle, and adPaused decides whether the interstitial may be shown on
 * back.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.vehicleinfo.AdHelper;
import app.vehicle.info.model.QuestionItem;

import com.velvirio.rtovehicleinformation.R;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamPreparetionActivity extends BaseActivity
{
    public LinearLayout imageLayout;
    public LinearLayout mainLayout;
    public TextView option1Text;
    public LinearLayout option1Layout;
    public TextView option2Text;
    public LinearLayout option2Layout;
    public TextView option3Text;
    public LinearLayout option3Layout;
    public TextView headerText;
    public TextView questionText;
    public TextView questionNumberLabel;
    public ImageView signImage;
    public String jsonContent;
    public String questionLabel;
    /**
     * Drawable ids for sign images, indexed by questionIndex itself, so an image question at
     * position n uses entry n and the array must reach at least that far.
     */
    public int[] signImageResources;
    public Animation fadeInAnimation;
    public Animation fadeOutAnimation;
    /**
     * One-based counter for display; every increment of questionIndex is matched by one here, so
     * it stays equal to questionIndex + 1.
     */
    public int questionNumber=1;
    public int questionIndex=0;
    public ArrayList<QuestionItem> questions=new ArrayList<>();
    /**
     * Set to 0, 1 or 2 whenever a question is rendered, matching the option that gets the
     * highlight.
     */
    public int correctOption;
    public ImageView moreAppImage;
    public InterstitialAd interstitialAd;

    public FrameLayout adContainer;
    public AdView adView;
    /**
     * True from onPause, onStop or onDestroy until the next onResume; onBackPressed only shows the
     * interstitial while it is false.
     */
    public boolean adPaused;
    @Override
    public void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prepare_exam);

        adContainer = findViewById(R.id.ads);
        adView = new AdView(this);
        adView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainer.addView(adView);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        adPaused = false;
        // The adaptive banner is requested only on screens taller than 1280 pixels; on shorter
        // ones the AdView sits in the container without ever loading.
        if (height > 1280)
        {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();

            // Determine the screen width to use for the ad width.
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float density = outMetrics.density;

            float adWidthPixels = outMetrics.widthPixels;

            // Get adaptive ad size and set it on the ad view.
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                    this, (int) (adWidthPixels / density));
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        }

        headerText = findViewById(R.id.id_header);
        mainLayout=findViewById(R.id.mainLayout);
        option1Layout=findViewById(R.id.layoutopt1);
        option2Layout=findViewById(R.id.layoutopt2);
        option3Layout=findViewById(R.id.layoutopt3);
        imageLayout=findViewById(R.id.imgLayout);
        questionNumberLabel=findViewById(R.id.que);
        questionText=findViewById(R.id.question);
        option1Text=findViewById(R.id.option1);
        option2Text=findViewById(R.id.option2);
        option3Text = findViewById(R.id.option3);
        signImage = findViewById(R.id.sign);
        fadeInAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeinfor);
        fadeOutAnimation = AnimationUtils.loadAnimation(this, R.anim.fadeoutfor);

        // The title text is supplied by the caller through the "headerData" extra.
        headerText.setText(getIntent().getStringExtra("headerData"));

        ImageView backButton = findViewById(R.id.img_left_arrow);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        loadInterstitialAd();
        moreAppImage=findViewById(R.id.iv_more_app);

        showProgress(this,getResources().getString(R.string.loading));
        // The "lang" extra picks three things together: the asset file name, the index into the
        // que string array and the image table. English, gujarati and hindi are matched ignoring
        // case, and any other value falls through to the marathi asset with index 3. The asset is
        // read here on the main thread; only the parsing happens in the background.
        if(getIntent().getStringExtra("lang").equalsIgnoreCase("English"))
        {
            jsonContent = this.readAsset("English");
            questionLabel = getResources().getStringArray(R.array.que)[0];
            signImageResources = AdHelper.questionImagesEnglish;
        } else if(getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
            signImageResources = AdHelper.questionImagesGujarati;
            questionLabel = getResources().getStringArray(R.array.que)[1];
            jsonContent = readAsset("gujarati");
        } else if(getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
            signImageResources = AdHelper.questionImagesHindi;
            questionLabel = getResources().getStringArray(R.array.que)[2];
            jsonContent = readAsset("hindi");
        } else {
            questionLabel = getResources().getStringArray(R.array.que)[3];
            signImageResources = AdHelper.questionImagesDefault;
            jsonContent = readAsset("marathi");
        }
        // The progress dialog shown above stays up until onPostExecute dismisses it after parsing.
        new QuestionLoadTask().execute();

        option1Layout.setOnClickListener(new View.OnClickListener()
        {
            // All three options behave the same way and the tapped answer is not checked, because
            // the correct one is already highlighted. Taps are disabled before the fade-out so
            // that a second tap during the animation cannot advance twice; the fade-in's end turns
            // them back on.
            public void onClick(View v)
            {
                questionIndex++;
                questionNumber++;
                mainLayout.startAnimation(fadeOutAnimation);
                option1Layout.setClickable(false);
                option2Layout.setClickable(false);
                option3Layout.setClickable(false);
            }
        });
        option2Layout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                questionIndex++;
                questionNumber++;
                mainLayout.startAnimation(fadeOutAnimation);
                option1Layout.setClickable(false);
                option2Layout.setClickable(false);
                option3Layout.setClickable(false);
            }
        });
        option3Layout.setOnClickListener(new View.OnClickListener()
        {
            public void onClick(View v)
            {
                questionIndex++;
                questionNumber++;
                mainLayout.startAnimation(fadeOutAnimation);
                option1Layout.setClickable(false);
                option2Layout.setClickable(false);
                option3Layout.setClickable(false);
            }
        });
        fadeInAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            // Options become tappable again only after the next question has fully faded in.
            public void onAnimationEnd(Animation animation)
            {
                option1Layout.setClickable(true);
                option2Layout.setClickable(true);
                option3Layout.setClickable(true);
            }

            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationStart(Animation animation) {}
        });
        fadeOutAnimation.setAnimationListener(new Animation.AnimationListener()
        {
            // Renders the question at the already-advanced questionIndex while the layout is faded
            // out, then fades it back in. With an empty list nothing is rendered and no fade-in
            // starts, so the options stay unclickable.
            public void onAnimationEnd(Animation animation)
            {
                if (questions.size() != 0)
                {
                    // The screen closes once the index has moved past the last entry.
                    if (questionIndex == questions.size())
                    {
                        finish();
                        return;
                    }
                    // For example, with 20 entries the tap on question 20 moves questionIndex to
                    // 20, which the check above turns into finish(); any smaller index is a valid
                    // position here.
                    QuestionItem currentQuestion = questions.get(questionIndex);

                    questionNumberLabel.setText(questionLabel+" " + questionNumber);
                    questionText.setText(currentQuestion.question);

                    // Isimage is compared as text, so only "1" shows the sign image; any other
                    // value hides the image area.
                    if (currentQuestion.isImage.equalsIgnoreCase("1"))
                    {
                        imageLayout.setVisibility(View.VISIBLE);
                        signImage.setImageResource(signImageResources[questionIndex]);
                    }
                    else
                    {
                        imageLayout.setVisibility(View.GONE);
                    }

                    option1Text.setText("A. " + currentQuestion.option[0]);
                    option2Text.setText("B. " + currentQuestion.option[1]);
                    option3Text.setText("C. " + currentQuestion.option[2]);

                    // Highlight the correct option
                    if (currentQuestion.correctAnswer.equalsIgnoreCase("0"))
                    {
                        option1Layout.setBackgroundResource(R.drawable.rectangle_press);
                        correctOption = 0;
                    }
                    else {
                        option1Layout.setBackgroundResource(R.color.transparant);
                    }

                    if (currentQuestion.correctAnswer.equalsIgnoreCase("1"))
                    {
                        option2Layout.setBackgroundResource(R.drawable.rectangle_press);
                        correctOption = 1;
                    }
                    else {
                        option2Layout.setBackgroundResource(R.color.transparant);
                    }

                    if (currentQuestion.correctAnswer.equalsIgnoreCase("2"))
                    {
                        correctOption = 2;
                        option3Layout.setBackgroundResource(R.drawable.rectangle_press);
                    }
                    else {
                        option3Layout.setBackgroundResource(R.color.transparant);
                    }

                    mainLayout.startAnimation(fadeInAnimation);
                }
            }

            public void onAnimationRepeat(Animation animation) {}

            public void onAnimationStart(Animation animation) {}
        });
    }

    /**
     * Reads the whole asset named after the language plus ".json" into one buffer sized from
     * available() and decodes it as UTF-8; on IOException it logs the trace and returns null.
     */
    public String readAsset(final String language)
    {
        try
        {
            final InputStream stream=this.getAssets().open(language+".json");
            final byte[] buffer=new byte[stream.available()];
            stream.read(buffer);
            stream.close();
            return new String(buffer, "UTF-8");
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        try {
            if (interstitialAd != null &&interstitialAd.isLoaded() && !adPaused) {
                interstitialAd.show();
            } else if (AdHelper.isAdLoaded()) {
                AdHelper.showAd(getApplicationContext());
            } else {
                new AdHelper(getApplicationContext()).loadAd();
            }
        }catch (Exception e){
        }
            finish();
    }

    /**
     * Releases the banner before the superclass teardown.
     */
    public void onDestroy()
    {
        if (adView != null)
        {
            adView.destroy();
        }
        super.onDestroy();
        adPaused = true;
    }

    /**
     * Pauses the banner along with the activity and marks the screen paused, so back presses skip
     * the interstitial.
     */
    public void onPause()
    {
        super.onPause();
        if (adView != null)
        {
            adView.pause();
        }
        adPaused = true;
        // The more-apps image is hidden on every pause and shown again in onResume.
        moreAppImage.setVisibility(View.GONE);
    }

    /**
     * Resumes the banner and clears the paused flag, which makes the interstitial eligible again
     * on back.
     */
    public void onResume()
    {
        super.onResume();
        moreAppImage.setVisibility(View.VISIBLE);
        if (adView != null)
        {
            adView.resume();
        }
        adPaused = false;
    }

    public void onStop()
    {
        super.onStop();
        adPaused = true;
    }

    /**
     * Parses jsonContent into questions in doInBackground, then renders the first entry in
     * onPostExecute, which runs on the main thread once parsing ends.
     */
    public class QuestionLoadTask extends AsyncTask<Void, Void, Void>
    {
        public Void doInBackground(Void... voids) {
            try {
                // Expects a top-level object with a "data" array, where each element has Answer,
                // Question, Isimage, correctAnswer and an option array. A JSONException at any
                // element stops the loop but keeps the entries already added.
                JSONArray jsonArray = new JSONObject(jsonContent).getJSONArray("data");
                for(int i=0; i<jsonArray.length(); i++) {
                    JSONObject jsonObject = (JSONObject) jsonArray.get(i);
                    QuestionItem questionItem = new QuestionItem();
                    questionItem.answer = jsonObject.getString("Answer");
                    questionItem.question = jsonObject.getString("Question");
                    questionItem.isImage = jsonObject.getString("Isimage");
                    questionItem.setCorrectAnswer(jsonObject.getString("correctAnswer"));
                    JSONArray optionArray = jsonObject.getJSONArray("option");
                    String[] options = new String[optionArray.length()];
                    for(int j=0; j<optionArray.length(); j++) {
                        // Each option element is cast to String, so the array must hold JSON
                        // strings; rendering then reads option[0] to option[2], so each question
                        // needs at least three.
                        options[j] = (String) optionArray.get(j);
                    }
                    questionItem.setOption(options);
                    questions.add(questionItem);
                }
            }catch (JSONException e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * The progress dialog is dismissed first so that it closes even when the list is empty.
         * Rendering repeats the fade-out listener's steps for questionIndex 0 without any
         * animation, so the options are clickable from the start.
         */
        public void onPostExecute(Void unused) {
            super.onPostExecute(unused);

            dismissProgress();

            if (questions.size() != 0) {
                QuestionItem currentQuestion = questions.get(questionIndex);
                questionNumberLabel.setText(questionLabel+" " + questionNumber);
                questionText.setText(currentQuestion.question);

                if(currentQuestion.isImage.equalsIgnoreCase("1")) {
                    imageLayout.setVisibility(View.VISIBLE);
                    signImage.setImageResource(signImageResources[questionIndex]);
                }else {
                    imageLayout.setVisibility(View.GONE);
                }
                option1Text.setText("A. " + currentQuestion.option[0]);
                option2Text.setText("B. " + currentQuestion.option[1]);
                option3Text.setText("C. " + currentQuestion.option[2]);

                if(currentQuestion.correctAnswer.equalsIgnoreCase("0")) {
                    option1Layout.setBackgroundResource(R.drawable.rectangle_press);
                    correctOption = 0;
                }else {
                    option1Layout.setBackgroundResource(R.color.transparant);
                }
                if(currentQuestion.correctAnswer.equalsIgnoreCase("1")) {
                    option2Layout.setBackgroundResource(R.drawable.rectangle_press);
                    correctOption = 1;
                }else {
                    option2Layout.setBackgroundResource(R.color.transparant);
                }
                if(currentQuestion.correctAnswer.equalsIgnoreCase("2")) {
                    correctOption = 2;
                    option3Layout.setBackgroundResource(R.drawable.rectangle_press);
                }else {
                    option3Layout.setBackgroundResource(R.color.transparant);
                }
            }
        }
    }

    /**
     * Creates and starts loading the interstitial once per onCreate. The listener callbacks are
     * empty, so the load result matters only through isLoaded() in onBackPressed.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this);

        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
            }

            public void onAdFailedToLoad(int errorCode) {
            }

            public void onAdOpened() {
            }

            public void onAdLeftApplication() {
            }

            public void onAdClosed() {
            }
        });
    }
}
