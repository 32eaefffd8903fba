/*
 * Turns a Volley string response holding a JSON object with a "data" array into AdInfo entries on
 * the activity's items list, then shows that list in the activity's RecyclerView as a grid.
 * Entries whose package_name is already installed, or whose single_image is empty or the text
 * "null", are skipped. The adapter and grid are set up even when the response is null or fails to
 * parse, so the list shows whatever was added before that point.
 */
package app.feedback;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;
import app.adapters.AdsAdapter;
import app.vehicleinfo.model.AdInfo;

import com.velvirio.rtovehicleinformation.activity.CustomAdActivity;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdListResponseListener implements Response.Listener {
    public final CustomAdActivity activity;

    public AdListResponseListener(CustomAdActivity customAdActivity) {
        activity = customAdActivity;
    }

    @Override
    public void onResponse(Object response) {
        String responseText = (String) response;

        if (responseText != null) {
            try {
                // If "data" is absent, optJSONArray gives null and length() throws, so the catch
                // below ends parsing with no entries added; an error partway through keeps the
                // entries added before it.
                JSONArray dataArray = new JSONObject(responseText).optJSONArray("data");
                int i = 0;
                while (i < dataArray.length()) {
                    JSONObject jsonObject = dataArray.getJSONObject(i);

                    String packageName = jsonObject.optString("package_name");
                    if (!activity.isPackageInstalled(packageName)) {
                        String imageUrl = jsonObject.optString("single_image");
                        // optString returns "" for a missing key and the text "null" for a JSON
                        // null, so both cases are rejected here.
                        if (imageUrl != null && !imageUrl.isEmpty() && !imageUrl.equals("null")) {
                            AdInfo adInfo = new AdInfo();
                            adInfo.imageUrl = imageUrl;
                            adInfo.adsId = jsonObject.optString("id");
                            // A missing "url" gives an empty link, so the entries after it stay.
                            adInfo.link = jsonObject.optString("url");

                            // Items are only appended here, so a second response adds to the
                            // entries from an earlier one.
                            activity.items.add(adInfo);
                        }
                    }
                    i++;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            activity.adapter = new AdsAdapter(activity.getApplicationContext(), activity.items);
            // spanCount on the activity sets the number of grid columns.
            CustomAdActivity.getRecyclerView(activity).setLayoutManager(new GridLayoutManager(activity.getApplicationContext(), activity.spanCount));
            CustomAdActivity.getRecyclerView(activity).setAdapter(activity.adapter);
            Integer count = activity.items.size();
            activity.adapter.notifyItemRangeChanged(0, 1, count);
        } catch (Exception e2) {
        }

    }
}
