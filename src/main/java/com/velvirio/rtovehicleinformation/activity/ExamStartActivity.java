/*
 * Runs a timed 15-question multiple-choice exam in the language named by the "lang" extra, then
 * passes the score to ExamResultActivity. onCreate reads that language's asset JSON and starts
 * QuestionLoadTask, which parses it into questionList and shows a first random question. Each
 * later question is drawn from that list, and removed from it, when fadeOutAnim ends, so no
 * question is asked twice. Two Handler loops set the pace: timerRunnable gives each question 30
 * seconds and counts a timeout as wrong, and secRunnable waits about two seconds after a tap
 * before moving on. Several paths can end the exam, and the isResult flag keeps the result screen
 * to a single launch.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.vehicleinfo.AdHelper;
import app.vehicle.info.model.QuestionItem;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;

import com.velvirio.rtovehicleinformation.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The counters below are shared by the click listeners, the two Handler runnables and the
 * animation listeners, which all run on the main thread's looper, so they change the counters one
 * at a time.
 */
public class ExamStartActivity extends BaseActivity {
    public LinearLayout mainLayout, layoutOpt1, layoutOpt2, layoutOpt3, imageLayout;
    public TextView que, question, option1, option2, option3, timer, wrongAns, correctAns, result, headerText;
    public Animation fadeInAnim, fastFadeInAnim, fadeOutAnim;
    public ImageView signImage;
    public AdView mAdView;
    public FrameLayout adContainer;
    /**
     * Drawable ids for question images, indexed by each question's position in the JSON "data"
     * array, so this array's order has to match the asset file's order.
     */
    public int[] signImageResources;
    public String queWord, jsonData;
    /**
     * Questions not yet asked; each displayed question is removed, so the list shrinks by one per
     * question.
     */
    public ArrayList<QuestionItem> questionList = new ArrayList<>();
    public ImageView imgMoreApp;

    public List<Integer> gen = new ArrayList<>();
    /**
     * Index in questionList of the question just drawn; it is valid only until that question is
     * removed right after it is displayed.
     */
    public int randomPosition;
    /**
     * 0, 1 or 2 for option A, B or C; every click handler compares against it to decide whether
     * the tap is right or wrong.
     */
    public int correctAnsPosition;
    /**
     * 1-based number of the question on screen, advanced on each tap and each timeout; after the
     * 15th question it becomes 16, which is the value the runnables treat as the end of the exam.
     */
    public int questionNumber = 1;
    /**
     * Counts taps on an option but not timeouts, and is sent to the results as "attend".
     */
    public int attempt = 0;
    /**
     * With 15 questions and a pass mark of 11 right, a pass allows at most 4 wrong; reaching 5
     * wrong ends the exam early, and at that point no more than 10 answers can be right.
     */
    private static final int noOfQuestion = 15, noOfAllowableWrong = 5, noOfPass = 11;
    public int questionsDone = 0;
    public int wrong = 0;
    /**
     * Set just before the result screen is launched; each launch path checks it first, so the
     * timer, secRunnable and fastFadeInAnim can't each open ExamResultActivity.
     */
    public boolean isResult = false;
    /**
     * Holds the same count as right and drives the "correct/15" text in result.
     */
    public int noOfCorrect = 0;
    public int right = 0;
    /**
     * Ticks secRunnable still waits before advancing; every click handler resets it to 2.
     */
    public int secCount = 2;
    /**
     * Seconds left on the current question; it is set back to 30 on every tap and every new
     * question.
     */
    public int second = 30;
    public Handler timerHandler = new Handler();
    /**
     * Each run shows second, decrements it and reposts itself 1000 ms later. Starting from 30, it
     * shows 30 down to 1, and the 31st run, about 30 seconds in, finds 0 and takes the timeout
     * path.
     */
    public Runnable timerRunnable = new Runnable() {
        public void run() {
            if (second == 0) {
                questionNumber++;
                questionsDone++;
                // The timeout counts as a wrong answer; the fifth wrong ends the exam here.
                wrong++;
                if (wrong >= noOfAllowableWrong) {
                    if (!isResult) {
                        isResult = true;
                        Intent intent = new Intent(ExamStartActivity.this, ExamResultActivity.class);
                        intent.putExtra("lang", getIntent().getStringExtra("lang"));
                        intent.putExtra("right", right);
                        intent.putExtra("wrong", wrong);
                        gen.clear();
                        // right >= 11 is the pass mark sent as "result".
                        if (right >= noOfPass) {
                            intent.putExtra("result", true);
                        } else {
                            intent.putExtra("result", false);
                        }
                        intent.putExtra("attend", attempt);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // Questions remain, so the fade-out loads the next question.
                    if (questionNumber != 16) {
                        // Shows 0 for the expired question while fadeOutAnim plays; the end of
                        // that animation loads the next question and restarts the countdown.
                        timer.setText("" + second);
                        mainLayout.startAnimation(fadeOutAnim);
                        second = 30;
                        wrongAns.setText("" + wrong);
                    } else {
                        // The 15th question timed out, so the exam ends even with fewer than 5
                        // wrong.
                        if (!isResult) {
                            isResult = true;
                            Intent intent = new Intent(ExamStartActivity.this, ExamResultActivity.class);
                            intent.putExtra("lang", getIntent().getStringExtra("lang"));
                            intent.putExtra("right", right);
                            intent.putExtra("wrong", wrong);
                            gen.clear();
                            if (right >= noOfPass) {
                                intent.putExtra("result", true);
                            } else {
                                intent.putExtra("result", false);
                            }
                            intent.putExtra("attend", attempt);
                            startActivity(intent);
                            finish();
                        }
                    }
                }

                // Nothing in this branch reposts the runnable; the countdown starts again only
                // when fadeOutAnim ends or when onResume posts it.
                timerHandler.removeCallbacks(timerRunnable);
            } else {
                timer.setText("" + second);
                second--;
                timerHandler.postDelayed(timerRunnable, 1000);
            }
        }
    };

    public Handler secHandler = new Handler();
    /**
     * Keeps the right and wrong colours visible for a moment. It is posted at once with secCount 2
     * and reposts itself at 2 and at 1; on the third run, about 2 seconds later, it fades out to
     * the next question, or opens the results once question 15 has been answered.
     */
    public Runnable secRunnable = new Runnable() {
        @Override
        public void run() {
            if (secCount == 0) {
                if (questionNumber != 16) {
                    mainLayout.startAnimation(fadeOutAnim);
                } else {
                    if (!isResult) {
                        isResult = true;
                        Intent intent = new Intent(ExamStartActivity.this, ExamResultActivity.class);
                        intent.putExtra("lang", getIntent().getStringExtra("lang"));
                        intent.putExtra("right", right);
                        intent.putExtra("wrong", wrong);
                        gen.clear();
                        if (right >= noOfPass) {
                            intent.putExtra("result", true);
                        } else {
                            intent.putExtra("result", false);
                        }

                        intent.putExtra("attend", attempt);
                        startActivity(intent);
                        finish();
                    }
                }
                secHandler.removeCallbacks(secRunnable);
            } else {
                secCount--;
                secHandler.postDelayed(secRunnable, 1000);
            }

        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_exam);
        adContainer = findViewById(R.id.ads);

        // The banner is always added to the container, but an ad is requested only on screens
        // taller than 1280 pixels.
        mAdView = new AdView(this);
        mAdView.setAdUnitId(getString(R.string.adaptive_banner_ad_unit_id));
        adContainer.addView(mAdView);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        if (metrics.heightPixels > 1280) {
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").build();
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;
            // Adaptive banners take their width in dp: for example, 1080 pixels at density 2.75
            // gives 392 dp after the int cast.
            int adWidth = (int) (widthPixels / density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
            mAdView.setAdSize(adSize);
            mAdView.loadAd(adRequest);
        }
        headerText = findViewById(R.id.id_header);
        wrongAns = findViewById(R.id.id_wrong_ans);
        wrongAns.setText("" + wrong);
        correctAns = findViewById(R.id.id_correct_ans);
        correctAns.setText("" + right);
        result = findViewById(R.id.id_result);
        // Shows 0/15 before any answer.
        result.setText(noOfCorrect+"/"+noOfQuestion);
        timer = findViewById(R.id.id_timer);
        timer.setText("" + second);
        headerText.setText(getIntent().getStringExtra("headerData"));
        // The countdown starts here, before QuestionLoadTask has put a question on screen;
        // onResume removes and reposts it, which leaves a single copy in the queue.
        timerHandler.post(timerRunnable);
        ImageView imgBack = findViewById(R.id.img_left_arrow);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        imgMoreApp = findViewById(R.id.iv_more_app);

        mainLayout = findViewById(R.id.mainLayout);

        layoutOpt1 = findViewById(R.id.layoutopt1);
        layoutOpt2 = findViewById(R.id.layoutopt2);
        layoutOpt3 = findViewById(R.id.layoutopt3);
        imageLayout = findViewById(R.id.imgLayout);
        que = findViewById(R.id.que);
        question = findViewById(R.id.question);
        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);
        signImage = findViewById(R.id.sign);
        fadeInAnim = AnimationUtils.loadAnimation(ExamStartActivity.this, R.anim.fadeinfor);
        fadeOutAnim = AnimationUtils.loadAnimation(ExamStartActivity.this, R.anim.fadeoutfor);
        fastFadeInAnim = AnimationUtils.loadAnimation(ExamStartActivity.this, R.anim.fadeinforfast);
        // The progress indicator stays until QuestionLoadTask.onPostExecute calls dismissProgress.
        showProgress(ExamStartActivity.this, getResources().getString(R.string.loading));
        // Index 0 to 3 in the que array means English, Gujarati, Hindi and Marathi. Any other
        // "lang" value falls through to Marathi.
        if (getIntent().getStringExtra("lang").equalsIgnoreCase("English")) {
            jsonData=readAssetJson("English");
            queWord = getResources().getStringArray(R.array.que)[0];
            signImageResources = AdHelper.questionImagesEnglish;
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("gujarati")) {
            signImageResources = AdHelper.questionImagesGujarati;
            queWord = getResources().getStringArray(R.array.que)[1];
            jsonData = readAssetJson("gujarati");
        } else if (getIntent().getStringExtra("lang").equalsIgnoreCase("hindi")) {
            signImageResources = AdHelper.questionImagesHindi;
            queWord = getResources().getStringArray(R.array.que)[2];
            jsonData = readAssetJson("hindi");
        } else {
            queWord = getResources().getStringArray(R.array.que)[3];
            signImageResources = AdHelper.questionImagesDefault;
            jsonData = readAssetJson("marathi");
        }
        // Parsing reads jsonData and signImageResources, so both must be set before this task
        // starts.
        new QuestionLoadTask().execute();
        // Every option handler keeps the same order: stop the countdown, count the attempt,
        // advance questionNumber, restart secRunnable from 2, lock the options, then colour the
        // tapped option and highlight the correct one. Advancing questionNumber here is what lets
        // secRunnable see 16 after the 15th answer.
        layoutOpt1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing the pending tick first stops this question from also being scored as a
                // timeout.
                timerHandler.removeCallbacks(timerRunnable);
                second = 30;
                attempt++;
                questionsDone++;
                questionNumber++;
                secCount = 2;
                // Removing before posting leaves a single secRunnable chain even if an earlier one
                // is still counting down.
                secHandler.removeCallbacks(secRunnable);
                secHandler.post(secRunnable);
                layoutOpt1.setClickable(false);
                layoutOpt2.setClickable(false);
                layoutOpt3.setClickable(false);

                // Tapping A is right only when correctAnsPosition is 0; otherwise A turns to the
                // wrong background and one of the two checks below marks the correct option.
                if (correctAnsPosition == 0) {
                    layoutOpt1.setBackgroundResource(R.drawable.right_ans);
                    layoutOpt1.startAnimation(fastFadeInAnim);
                    right++;
                    noOfCorrect++;
                    result.setText(noOfCorrect+"/"+noOfQuestion);
                    correctAns.setText("" + right);
                } else {
                    layoutOpt1.setBackgroundResource(R.drawable.wrong_ans);
                    layoutOpt1.startAnimation(fastFadeInAnim);
                    wrong++;
                    wrongAns.setText("" + wrong);
                }
                if (correctAnsPosition == 1) {
                    layoutOpt2.setBackgroundResource(R.drawable.right_ans);
                    layoutOpt2.startAnimation(fastFadeInAnim);
                }
                if (correctAnsPosition == 2) {
                    layoutOpt3.setBackgroundResource(R.drawable.right_ans);
                    layoutOpt3.startAnimation(fastFadeInAnim);
                }
            }
        });
        // Same steps as option A, with B scored right when correctAnsPosition is 1.
        layoutOpt2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                questionsDone++;
                questionNumber++;
                attempt++;
                timerHandler.removeCallbacks(timerRunnable);
                second = 30;
                secCount = 2;
                secHandler.removeCallbacks(secRunnable);
                secHandler.post(secRunnable);
                layoutOpt1.setClickable(false);
                layoutOpt2.setClickable(false);
                layoutOpt3.setClickable(false);

                if (correctAnsPosition == 0) {
                    layoutOpt1.setBackgroundResource(R.drawable.right_ans);
                    layoutOpt1.startAnimation(fastFadeInAnim);
                }
                if (correctAnsPosition == 1) {
                    layoutOpt2.setBackgroundResource(R.drawable.right_ans);
                    layoutOpt2.startAnimation(fastFadeInAnim);
                    right++;
                    correctAns.setText("" + right);
                    noOfCorrect++;
                    result.setText(noOfCorrect+"/"+noOfQuestion);
                } else {
                    layoutOpt2.setBackgroundResource(R.drawable.wrong_ans);
                    layoutOpt2.startAnimation(fastFadeInAnim);
                    wrong++;
                    wrongAns.setText("" + wrong);
                }
                if (correctAnsPosition == 2) {
                    layoutOpt3.setBackgroundResource(R.drawable.right_ans);
                    layoutOpt3.startAnimation(fastFadeInAnim);
                }
            }
        });
        // fastFadeInAnim is a single Animation object used by all three options, so this listener
        // runs whichever option it was started on. Its end is where a tapped 5th wrong answer ends
        // the exam, once the colours have been shown; isResult stops a second launch.
        fastFadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutOpt1.setClickable(false);
                layoutOpt2.setClickable(false);
                layoutOpt3.setClickable(false);

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (wrong >= noOfAllowableWrong) {
                    if (!isResult) {
                        isResult = true;
                        Intent intent = new Intent(ExamStartActivity.this, ExamResultActivity.class);
                        intent.putExtra("lang", getIntent().getStringExtra("lang"));
                        intent.putExtra("right", right);
                        intent.putExtra("wrong", wrong);
                        gen.clear();
                        if (right >= noOfPass) {
                            intent.putExtra("result", true);
                        } else {
                            intent.putExtra("result", false);
                        }
                        intent.putExtra("attend", attempt);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // Same steps for C, scored right when correctAnsPosition is 2. The options are not locked
        // here; the start of fastFadeInAnim, triggered below, locks all three.
        layoutOpt3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attempt++;
                questionsDone++;
                questionNumber++;
                timerHandler.removeCallbacks(timerRunnable);
                second = 30;
                secCount = 2;
                secHandler.removeCallbacks(secRunnable);
                secHandler.post(secRunnable);

                if (correctAnsPosition == 0) {
                    layoutOpt1.setBackgroundResource(R.drawable.right_ans);
                    layoutOpt1.startAnimation(fastFadeInAnim);
                }
                if (correctAnsPosition == 1) {
                    layoutOpt2.setBackgroundResource(R.drawable.right_ans);
                    layoutOpt2.startAnimation(fastFadeInAnim);
                }
                if (correctAnsPosition == 2) {
                    layoutOpt3.setBackgroundResource(R.drawable.right_ans);
                    layoutOpt3.startAnimation(fastFadeInAnim);
                    right++;
                    correctAns.setText("" + right);
                    noOfCorrect++;
                    result.setText(noOfCorrect+"/"+noOfQuestion);
                } else {
                    layoutOpt3.setBackgroundResource(R.drawable.wrong_ans);
                    layoutOpt3.startAnimation(fastFadeInAnim);
                    wrong++;
                    wrongAns.setText("" + wrong);
                }

            }
        });


        // fadeInAnim brings in each new question. Its start resets the three backgrounds and locks
        // the options, so colours and taps from the previous question can't carry over, and its
        // end unlocks them.
        fadeInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                layoutOpt1.setClickable(false);
                layoutOpt2.setClickable(false);
                layoutOpt3.setClickable(false);
                layoutOpt1.setBackgroundResource(R.drawable.rectangle_press);
                layoutOpt2.setBackgroundResource(R.drawable.rectangle_press);
                layoutOpt3.setBackgroundResource(R.drawable.rectangle_press);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                layoutOpt1.setClickable(true);
                layoutOpt2.setClickable(true);
                layoutOpt3.setClickable(true);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        fadeOutAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @SuppressLint({"WrongConstant", "ResourceAsColor"})
            @Override
            public void onAnimationEnd(Animation animation) {
                // Each new question gets the full 30 seconds.
                second = 30;
                timerHandler.removeCallbacks(timerRunnable);
                // While the screen is paused the countdown waits; onResume starts it.
                if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                    timerHandler.post(timerRunnable);
                }
                // Random.nextInt rejects a bound of 0, so checking the size stops randomIndex from
                // being called on an empty list.
                if (questionList.size() != 0) {
                    // randomIndex is given the size, and the result is used directly as a list
                    // index.
                    randomPosition = randomIndex(questionList.size());
                    QuestionItem currentQuestion = questionList.get(randomPosition);

                    que.setText(queWord + " " + questionNumber);
                    question.setText(currentQuestion.question);

                    // Only the string "1" shows the sign image; any other Isimage value hides the
                    // image area.
                    if (currentQuestion.isImage.equalsIgnoreCase("1")) {
                        imageLayout.setVisibility(View.VISIBLE);
                        signImage.setImageResource(currentQuestion.image);
                    } else {
                        imageLayout.setVisibility(View.GONE);
                    }
                    option1.setText("A. " + currentQuestion.option[0]);
                    option2.setText("B. " + currentQuestion.option[1]);
                    option3.setText("C. " + currentQuestion.option[2]);
                    // A correctAnswer of "0", "1" or "2" selects A, B or C; any other value leaves
                    // correctAnsPosition as it was for the previous question.
                    if (currentQuestion.correctAnswer.equalsIgnoreCase("0")) {
                        correctAnsPosition = 0;
                    } else {
                        layoutOpt1.setBackgroundResource(R.drawable.rectangle_press);
                    }
                    if (currentQuestion.correctAnswer.equalsIgnoreCase("1")) {
                        correctAnsPosition = 1;
                    }
                    if (currentQuestion.correctAnswer.equalsIgnoreCase("2")) {
                        correctAnsPosition = 2;
                    }
                    mainLayout.startAnimation(fadeInAnim);
                    // Removal comes after display because randomPosition indexes the list as it
                    // was before removal; for example, with 3 questions left randomIndex returns
                    // 0, 1 or 2, and 2 questions remain afterwards.
                    questionList.remove(randomPosition);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

        });

    }

    /**
     * class for loading list of questions
     */
    public class QuestionLoadTask extends AsyncTask<Void, Void, Void> {
        /**
         * Builds one QuestionItem per element of "data". The image id is signImageResources[i],
         * the same index as the question's position in the array, and it is set only when Isimage
         * is "1". A JSONException stops the loop, and any questions parsed before it stay in
         * questionList.
         */
        @Override
        public Void doInBackground(Void... voids) {
            try {
                JSONObject root = new JSONObject(jsonData);
                JSONArray dataArray = root.getJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject questionJson = (JSONObject) dataArray.get(i);
                    QuestionItem questionItem = new QuestionItem();
                    questionItem.answer = questionJson.getString("Answer");
                    questionItem.question = questionJson.getString("Question");
                    questionItem.isImage = questionJson.getString("Isimage");
                    questionItem.setCorrectAnswer(questionJson.getString("correctAnswer"));
                    JSONArray optionArray = questionJson.getJSONArray("option");
                    String[] options = new String[optionArray.length()];
                    for (int j = 0; j < optionArray.length(); j++) {
                        // Each option must be a JSON string, or the cast throws
                        // ClassCastException; the display code later reads option[0] to option[2],
                        // so each question needs at least three.
                        options[j] = (String) optionArray.get(j);
                    }
                    questionItem.setOption(options);
                    if (questionJson.getString("Isimage").equalsIgnoreCase("1")) {
                        questionItem.image = signImageResources[i];
                    }
                    questionList.add(questionItem);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e("Exception", "" + e);
            }
            return null;
        }

        @SuppressLint({"WrongConstant", "ResourceAsColor"})
        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            ExamStartActivity.this.dismissProgress();
            // If parsing produced no questions, no question is displayed, and the countdown
            // started in onCreate keeps running.
            if (questionList.size() != 0) {
                randomPosition = randomIndex(questionList.size());
                QuestionItem currentQuestion = questionList.get(randomPosition);
                que.setText(queWord + " " + questionNumber);
                question.setText(currentQuestion.question);
                if (currentQuestion.isImage.equalsIgnoreCase("1")) {
                    imageLayout.setVisibility(View.VISIBLE);
                    // Reads the image id through getImage, while the fade-out path reads the image
                    // field directly.
                    signImage.setImageResource(currentQuestion.getImage());
                } else {
                    imageLayout.setVisibility(View.GONE);
                }
                option1.setText("A. " + currentQuestion.option[0]);
                option2.setText("B. " + currentQuestion.option[1]);
                option3.setText("C. " + currentQuestion.option[2]);
                if (currentQuestion.correctAnswer.equalsIgnoreCase("0")) {
                    correctAnsPosition = 0;
                }
                if (currentQuestion.correctAnswer.equalsIgnoreCase("1")) {
                    correctAnsPosition = 1;
                }
                if (currentQuestion.correctAnswer.equalsIgnoreCase("2")) {
                    correctAnsPosition = 2;
                }
                // Removing the shown question keeps it from being drawn again by fadeOutAnim.
                questionList.remove(randomPosition);

            }
        }
    }

    /**
     * Reads assets/<lang>.json into a buffer sized by available(), using one read, and decodes the
     * bytes as UTF-8. An IOException, such as no asset for that name, returns null instead of
     * text.
     */
    public String readAssetJson(String lang) {
        String json = null;
        try {
            InputStream is = getAssets().open(lang + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Returns a value from 0 to maxLen - 1 using a new Random on every call, and logs it; maxLen
     * must be positive, because nextInt throws IllegalArgumentException otherwise.
     */
    public int randomIndex(int maxLen) {
        Random r = new Random();
        int randomIndex = r.nextInt(maxLen);
        Log.e("randam", "" + randomIndex);
        return randomIndex;
    }

    @Override
    public void onDestroy() {
        // Releases the banner created in onCreate.
        if (mAdView != null) {
            mAdView.destroy();
        }
        super.onDestroy();
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onPause() {
        super.onPause();
        imgMoreApp.setVisibility(View.GONE);
        timerHandler.removeCallbacks(timerRunnable);
        if (mAdView != null) {
            mAdView.pause();
        }
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        imgMoreApp.setVisibility(View.VISIBLE);
        new AdHelper(getApplicationContext()).loadAd();
        if (mAdView != null) {
            mAdView.resume();
        }
        timerHandler.removeCallbacks(timerRunnable);
        timerHandler.post(timerRunnable);

    }

}
