/*
 * RecyclerView adapter for a fixed menu in which each row is a string-resource title plus a
 * drawable icon, read by position from parallel int arrays. Taps go through the holder's view
 * click listener to the DlInfoClickHandler, which receives the adapter position. The arrays and
 * the handler come from the constructor and are read on every bind.
 */
package app.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvirio.rtovehicleinformation.R;

public class DlInfoAdapter extends RecyclerView.Adapter{
    public Context context;
    public DlInfoClickHandler clickHandler;
    public LayoutInflater inflater;
    /**
     * Parallel arrays of resource ids. iconIds needs at least as many entries as titleIds.
     */
    public int[] titleIds,iconIds;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new DlInfoViewHolder(inflater.inflate(R.layout.list_famous_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        DlInfoViewHolder viewHolder = (DlInfoViewHolder) holder;
        // Only a missing resource is caught and logged. An index past the end of iconIds is not
        // caught.
        try {
            viewHolder.title.setText(titleIds[i]);
            Resources res = context.getResources();
            // If the drawable lookup throws, the title is already set and the icon keeps whatever
            // the recycled view last showed.
            viewHolder.icon.setImageDrawable(res.getDrawable(iconIds[i]));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * pageNumbers is not stored. Titles come from titleIds, which also sets the row count.
     */
    public DlInfoAdapter(Context context, int[] pageNumbers, int[] titleIds, int[] iconIds,DlInfoClickHandler clickHandler) {

        this.context = context;
        this.titleIds = titleIds;
        this.iconIds = iconIds;
        this.clickHandler = clickHandler;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null titleIds throws here. An empty array shows no rows.
        return this.titleIds.length;
    }

    /**
     * Callback for row taps. The position passed is the holder's adapter position at the moment of
     * the tap.
     */
    public interface DlInfoClickHandler {
        void onDlInfoItemClick(int position);
    }
    public class DlInfoViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public ImageView icon;
        public TextView title;

        public DlInfoViewHolder(View convertView) {
            super(convertView);
            icon = convertView.findViewById(R.id.celeb_icon);
            title = convertView.findViewById(R.id.celebName);
            
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition returns NO_POSITION (-1) if the tap lands while the item
                    // is being removed or the data is refreshing, so the handler must allow for
                    // it.
                    clickHandler.onDlInfoItemClick(getAdapterPosition());
                }
            });
        }

        /**
         * This AdapterView callback is empty. Taps arrive only through the view click listener set
         * in the constructor.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }

}
