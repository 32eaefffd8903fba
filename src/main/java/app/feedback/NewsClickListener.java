/*
 * Click handler for one news list row. It opens RtoNewsShowActivity through the adapter's context
 * and passes the row's position as the "abc" int extra. The position used is the one captured when
 * the listener was created.
 */
package app.feedback;

import android.content.Intent;
import android.view.View;

import com.velvirio.rtovehicleinformation.activity.RtoNewsActivity;
import com.velvirio.rtovehicleinformation.activity.RtoNewsShowActivity;

public class NewsClickListener implements View.OnClickListener {
    public final RtoNewsActivity.NewsAdapter adapter;
    public final int position;

    public NewsClickListener(RtoNewsActivity.NewsAdapter newsAdapter, int position) {
        adapter=newsAdapter;
        this.position=position;
    }
    @Override
    public void onClick(View view) {
        {

            Intent intent=new Intent(adapter.context, RtoNewsShowActivity.class);
            intent.putExtra("abc",position);
            adapter.context.startActivity(intent);

        }
    }
}
