/*
 * Click handler for one ad row. It reads the ad at a fixed position from the adapter's list,
 * queues a click-report POST on a new Volley queue, then opens the ad's link in an external
 * viewer.
 */
package app.adapters;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.android.volley.Request;
import com.android.volley.toolbox.Volley;

public class AdItemClickListener implements View.OnClickListener {

    public final AdsAdapter owner;
    public final int position;

    public AdItemClickListener(AdsAdapter adsAdapter, int position) {
        owner = adsAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

       // The position is captured at bind time, so the list must still hold an entry at that index
       // when the tap arrives.
       String clickUrl = owner.ads.get(position).link;
       String adId = owner.ads.get(position).adsId;
        // The report is queued before the viewer intent and nothing waits for it. The type is sent
        // as the string 1.
        Volley.newRequestQueue(owner.context).add(new AdClickRequest(owner,Request.Method.POST,
        "https://ads.example/add-click",new AdClickSuccessListener(owner),new AdClickErrorListener(owner),adId,"1"));
        // If the link fails to parse or no app handles it, the exception is swallowed. The click
        // report still goes out, but nothing opens.
        try {
            Uri uri = Uri.parse(clickUrl);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets startActivity work when the context is not an Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            owner.context.startActivity(intent);
        } catch (Exception e) {
        }

    }
}
