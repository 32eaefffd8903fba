package app.ui;

import app.vehicle.info.model.QuestionItem;

import android.annotation.SuppressLint;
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

/**
 * Lists the question bank parsed from QuestionsBankActivity.languageJson. That string must hold a
 * "data" array of objects with string fields "Answer", "Question" and "Isimage".
 */
public class QuestionsFragment extends Fragment {

    public ListView listView;
    public QuestionAdapter adapter;
    public ArrayList<QuestionItem> questions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {



        View inflate = layoutInflater.inflate(R.layout.frag_questions,viewGroup,false);
        listView = inflate.findViewById(R.id.listview);
        try {
            // A malformed document, or a missing key in any entry, jumps to the catch. No adapter
            // is then set and the list shows nothing, even if earlier entries were parsed.
            JSONObject jSONObject = new JSONObject(QuestionsBankActivity.languageJson);
            JSONArray jSONArray = jSONObject.getJSONArray("data");
            // A view made again for the same fragment parses the list anew.
            questions.clear();
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject2 = (JSONObject) jSONArray.get(i);
                QuestionItem questionItem = new QuestionItem();
                questionItem.answer = jSONObject2.getString("Answer");
                questionItem.question = jSONObject2.getString("Question");
                questionItem.isImage = jSONObject2.getString("Isimage");
                questions.add(questionItem);
            }
            // With an empty "data" array the list view is left without an adapter.
            if (questions.size() != 0) {
                adapter = new QuestionAdapter(getContext(), questions);
                listView.setAdapter(adapter);
            }
        } catch (JSONException e2) {
            e2.printStackTrace();

        }

        return inflate;
    }


    /**
     * Labels come from R.array.que and R.array.ans at index 0 for English, 1 for Gujarati and 2
     * for Hindi, so both arrays need at least three entries.
     */
    public class QuestionAdapter extends BaseAdapter {

        public String answerLable;
        public String[] ansLable;

        public Context context;
        public ArrayList<QuestionItem> questions;
        public int[] imageInInt;
        public String[] queLable;
        public String questLable;

        @Override
        public long getItemId(int i) {
            return (long) i;
        }

        @Override
        public Object getItem(int i) {
            return questions.get(i);
        }


        /**
         * languageName must be non-null here. It is compared ignoring case, so "English" and
         * "ENGLISH" both pick the English set.
         */
        public QuestionAdapter(Context context2, ArrayList<QuestionItem> arrayList) {
            context = context2;
            questions = arrayList;
            context2.getAssets();
            LayoutInflater.from(context2);
            queLable = QuestionsFragment.this.getResources().getStringArray(R.array.que);
            ansLable = QuestionsFragment.this.getResources().getStringArray(R.array.ans);

            // Unknown languages use the Hindi labels
            if (QuestionsBankActivity.languageName.equalsIgnoreCase("english")) {
                imageInInt = AdHelper.questionImagesEnglish;
                answerLable = ansLable[0];
                questLable = queLable[0];
            } else if (QuestionsBankActivity.languageName.equalsIgnoreCase("gujarati")) {
                imageInInt = AdHelper.questionImagesGujarati;
                answerLable = ansLable[1];
                questLable = queLable[1];
            } else if (QuestionsBankActivity.languageName.equalsIgnoreCase("hindi")) {
                imageInInt = AdHelper.questionImagesHindi;
                answerLable = ansLable[2];
                questLable = queLable[2];
            } else {
                imageInInt = AdHelper.questionImagesDefault;
                answerLable = ansLable[2];
                questLable = queLable[2];
            }
        }

        @Override
        public int getCount() {
            return questions.size();
        }


        @Override
        @SuppressLint("WrongConstant")
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Rows are recycled, so every view below is set on each call to avoid showing another
            // row's content.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.questionbank_item, viewGroup, false);
            }
            ImageView imageView = view.findViewById(R.id.sign);
            TextView textView = view.findViewById(R.id.que);
            TextView textView2 = view.findViewById(R.id.question);
            TextView textView3 = view.findViewById(R.id.ans);
            TextView textView4 = view.findViewById(R.id.answer);
            StringBuilder sb = new StringBuilder();
            sb.append(questLable);
            // Numbering is one-based: position 0 shows the label followed by 1.
            int i2 = i + 1;
            sb.append(i2);
            textView.setText(sb.toString());
            textView3.setText(answerLable);
            QuestionItem questionItem = questions.get(i);
            // Only "1" shows the image; any other value hides it with GONE (8), while 0 is
            // VISIBLE. These raw ints are why the lint suppression above is needed.
            if (questionItem.isImage.equalsIgnoreCase("1")) {
                imageView.setVisibility(0);
                try {
                    // The image is picked by row position, so the drawable array must be in the
                    // same order as the "data" entries. A position past its end is caught, and the
                    // view keeps whatever drawable it already had.
                    imageView.setImageResource(imageInInt[i]);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } else {
                imageView.setVisibility(8);
            }
            textView2.setText(questionItem.question);
            textView4.setText(questionItem.answer);
            return view;
        }


    }
}
