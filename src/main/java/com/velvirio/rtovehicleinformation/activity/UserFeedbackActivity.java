/*
 * onCreate sets up the form: the two inputs go into public fields, and the send and back buttons
 * get listener objects that are handed this activity.
 */
package com.velvirio.rtovehicleinformation.activity;

import app.feedback.FeedbackBackListener;
import app.feedback.FeedbackSendListener;

import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import com.velvirio.rtovehicleinformation.R;

/**
 * Feedback form: a title and a description, sent by email through FeedbackSendListener.
 */
public class UserFeedbackActivity extends AppCompatActivity {
    public EditText titleInput;
    public EditText descriptionInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_feedback);
        // The inputs are stored before the listeners are attached, so a click always finds them
        // set.
        titleInput = findViewById(R.id.et_title);
        descriptionInput = findViewById(R.id.et_description);
        findViewById(R.id.btn_send).setOnClickListener(new FeedbackSendListener(this));
        findViewById(R.id.img_left_arrow).setOnClickListener(new FeedbackBackListener(this));
    }
}
