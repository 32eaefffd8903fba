/*
 * Lists a fixed set of traffic signs, one row per entry of the static signDrawables array, each
 * with its one-based number, its image and a name in the chosen language. The fragment only
 * inflates the layout and attaches TrafficSignAdapter. The adapter picks a name array from
 * AdHelper once, when it is built, by comparing QuestionsBankActivity.languageName
 * case-insensitively. Names and images are matched by position alone, so each AdHelper name array
 * must list signs in the same order as signDrawables and hold at least as many entries.
 */
package app.ui;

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

public class TrafficSignFragment extends Fragment {

    public ListView listView;
    public TrafficSignAdapter adapter;
    /**
     * Its order sets the row order and its length the row count, so a sign added here needs a name
     * at the same index in every AdHelper name array.
     */
    public static int[] signDrawables = {R.drawable.sign163, R.drawable.sign165, R.drawable.sign166, R.drawable.sign81, R.drawable.sign76, R.drawable.sign69, R.drawable.sign4, R.drawable.sign19, R.drawable.sign90, R.drawable.sign67, R.drawable.sign20, R.drawable.sign3, R.drawable.sign9, R.drawable.sign17, R.drawable.sign18, R.drawable.sign16, R.drawable.sign162, R.drawable.sign89, R.drawable.sign64, R.drawable.sign14, R.drawable.sign21, R.drawable.sign30, R.drawable.sign82, R.drawable.sign83, R.drawable.sign91, R.drawable.sign94, R.drawable.sign6, R.drawable.sign65, R.drawable.sign80, R.drawable.sign11, R.drawable.sign22, R.drawable.sign15, R.drawable.sign164, R.drawable.sign12, R.drawable.sign92, R.drawable.sign167, R.drawable.sign24, R.drawable.sign25, R.drawable.sign26, R.drawable.sign28, R.drawable.sign5, R.drawable.sign47, R.drawable.sign38, R.drawable.sign1, R.drawable.sign40, R.drawable.sign41, R.drawable.sign32, R.drawable.sign7, R.drawable.sign46, R.drawable.sign70, R.drawable.sign13, R.drawable.sign118, R.drawable.sign72, R.drawable.sign71, R.drawable.sign129, R.drawable.sign34, R.drawable.sign35, R.drawable.sign29, R.drawable.sign120, R.drawable.warning_road_narrowing_right, R.drawable.warning_road_narrowing_left, R.drawable.two_way_traffic_straight_ahead, R.drawable.sign10, R.drawable.truck_lay_bay, R.drawable.toll_boot_ahead, R.drawable.sign2, R.drawable.sign52, R.drawable.sign53, R.drawable.sign55, R.drawable.sign54, R.drawable.sign161, R.drawable.sign56, R.drawable.sign66, R.drawable.sign78, R.drawable.sign160, R.drawable.sign43, R.drawable.sign75, R.drawable.sign50, R.drawable.sign74, R.drawable.pedestrian_subway, R.drawable.repair_facility};

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {



        View rootView = layoutInflater.inflate(R.layout.frag_traffic_sign, viewGroup, false);
        listView = rootView.findViewById(R.id.listview);
        // A new adapter is built each time the view is created, so a change of languageName takes
        // effect on the next onCreateView.
        adapter = new TrafficSignAdapter(getContext());
        listView.setAdapter(adapter);

        return rootView;
    }

    public class TrafficSignAdapter extends BaseAdapter {
        public Context context;
        public String[] signNames;

        @Override
        public long getItemId(int i) {
            return i;
        }

        public TrafficSignAdapter(Context context) {
            this.context = context;
            context.getAssets();
            LayoutInflater.from(context);

            if (QuestionsBankActivity.languageName.equalsIgnoreCase("english")) {
                signNames = AdHelper.signNamesEnglish;
            } else if (QuestionsBankActivity.languageName.equalsIgnoreCase("gujarati")) {
                signNames = AdHelper.signNamesGujarati;
            } else if (QuestionsBankActivity.languageName.equalsIgnoreCase("hindi")) {
                signNames = AdHelper.signNamesHindi;
            } else {
                signNames = AdHelper.signNamesDefault;
            }
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Reused rows are kept as they are; the name, image and number are all set on every
            // call, so nothing from the previous row remains.
            if (view == null) {
                view = LayoutInflater.from(context).inflate(R.layout.traffic_sign_item, viewGroup, false);
            }
            TextView countView = view.findViewById(R.id.count);
            ImageView imageView = view.findViewById(R.id.sign);
            ((TextView) view.findViewById(R.id.name)).setText(signNames[i]);
            imageView.setImageResource(signDrawables[i]);
            // Trace: position 0 shows "1" next to signDrawables[0]. String.valueOf avoids
            // setText(int), which would treat the number as a resource id.
            countView.setText(String.valueOf(i + 1));
            return view;
        }

        @Override
        public int getCount() {
            return signDrawables.length;
        }

        @Override
        public Object getItem(int i) {
            // Returns the drawable resource id, boxed as an Integer, rather than a sign name.
            return signDrawables[i];
        }
    }
}
