/*
 * Shows a question bank in a ListView: onCreateView parses the JSON text in
 * QuestionsBankActivity.languageJson into QuestionItem objects, and the inner QuestionAdapter
 * draws one row per item. Both classes read static state from QuestionsBankActivity, so that
 * activity must set the JSON and languageName before this fragment builds its view. The JSON gives
 * the questions, and languageName picks the labels and the image set. Row images are looked up by
 * list position in an AdHelper array, so each image array must follow the order of the JSON "data"
 * array.
 */
package app.ui;

import app.vehicle.info.model.QuestionItem;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.vehicleinfo.AdHelper;

import com.velvirio.rtovehicleinformation.R;
import com.velvirio.rtovehicleinformation.activity.QuestionsBankActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuestionsFragment extends Fragment {

    public ListView listView;
    public QuestionAdapter adapter;
    /**
     * Owned by the fragment and shared by reference with the adapter, which reads it on every
     * getCount and getView.
     */
    public ArrayList<QuestionItem> questions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {



        View rootView = layoutInflater.inflate(R.layout.frag_questions,viewGroup,false);
        listView = rootView.findViewById(R.id.listview);
        try {
            JSONObject document = new JSONObject(QuestionsBankActivity.languageJson);
            // A missing "data" key, or any entry lacking Answer, Question or Isimage, throws
            // JSONException. The remaining entries are then skipped and no adapter is set.
            JSONArray data = document.getJSONArray("data");
            // A view made again for the same fragment parses the list anew.
            questions.clear();
            for (int i = 0; i < data.length(); i++) {
                JSONObject entry = (JSONObject) data.get(i);
                QuestionItem questionItem = new QuestionItem();
                questionItem.answer = entry.getString("Answer");
                questionItem.question = entry.getString("Question");
                questionItem.isImage = entry.getString("Isimage");
                questions.add(questionItem);
            }
            // With an empty "data" array no adapter is attached and the list stays empty.
            if (questions.size() != 0) {
                adapter = new QuestionAdapter(getContext(), questions);
                listView.setAdapter(adapter);
            }
        } catch (JSONException e) {
            e.printStackTrace();

        }

        return rootView;
    }


    public class QuestionAdapter extends BaseAdapter {

        public String answerLabel;
        /**
         * Read from resources; the constructor uses index 0 for English, 1 for Gujarati and 2
         * otherwise, so each array needs at least three entries.
         */
        public String[] answerLabels;

        public Context context;
        public ArrayList<QuestionItem> questions;
        public int[] imageIds;
        public String[] questionLabels;
        public String questionLabel;

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public Object getItem(int i) {
            return questions.get(i);
        }


        public QuestionAdapter(Context context, ArrayList<QuestionItem> questions) {
            this.context = context;
            this.questions = questions;
            context.getAssets();
            LayoutInflater.from(context);
            questionLabels = QuestionsFragment.this.getResources().getStringArray(R.array.que);
            answerLabels = QuestionsFragment.this.getResources().getStringArray(R.array.ans);

            // Unknown languages use the Hindi labels
            if (QuestionsBankActivity.languageName.equalsIgnoreCase("english")) {
                imageIds = AdHelper.questionImagesEnglish;
                answerLabel = answerLabels[0];
                questionLabel = questionLabels[0];
            } else if (QuestionsBankActivity.languageName.equalsIgnoreCase("gujarati")) {
                imageIds = AdHelper.questionImagesGujarati;
                answerLabel = answerLabels[1];
                questionLabel = questionLabels[1];
            } else if (QuestionsBankActivity.languageName.equalsIgnoreCase("hindi")) {
                imageIds = AdHelper.questionImagesHindi;
                answerLabel = answerLabels[2];
                questionLabel = questionLabels[2];
            } else {
                // The images here come from questionImagesDefault, not the Hindi array.
                imageIds = AdHelper.questionImagesDefault;
                answerLabel = answerLabels[2];
                questionLabel = questionLabels[2];
            }
        }

        @Override
        public int getCount() {
            return questions.size();
        }


        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // The list may pass in a used row view, so every child below is set again rather than
            // only on inflation.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.questionbank_item, viewGroup, false);
            }
            ImageView imageView = view.findViewById(R.id.sign);
            TextView questionLabelView = view.findViewById(R.id.que);
            TextView questionView = view.findViewById(R.id.question);
            TextView answerLabelView = view.findViewById(R.id.ans);
            TextView answerView = view.findViewById(R.id.answer);
            StringBuilder sb = new StringBuilder();
            sb.append(questionLabel);
            // Row numbers are one-based: position 0 shows questionLabel followed by 1, and
            // position 9 by 10.
            sb.append(i + 1);
            questionLabelView.setText(sb.toString());
            answerLabelView.setText(answerLabel);
            QuestionItem questionItem = questions.get(i);
            // Only "1" shows the image; any other value hides it with GONE.
            if (questionItem.isImage.equalsIgnoreCase("1")) {
                imageView.setVisibility(View.VISIBLE);
                try {
                    // imageIds is indexed by list position, not by any field of the item. A
                    // position past the end of the array throws, the exception is logged here, and
                    // the view keeps its previous drawable.
                    imageView.setImageResource(imageIds[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Setting GONE here also clears a VISIBLE left over from a reused row.
                imageView.setVisibility(View.GONE);
            }
            questionView.setText(questionItem.question);
            answerView.setText(questionItem.answer);
            return view;
        }


    }
}
