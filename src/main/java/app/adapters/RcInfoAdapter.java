/*
 * RecyclerView adapter for a menu of rows, each showing a title string resource and a drawable
 * icon taken by position from parallel id arrays. Row taps are forwarded to the RcInfoClickHandler
 * with the holder's adapter position. The layout and view ids are shared with the other menu
 * adapters.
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

public class RcInfoAdapter extends RecyclerView.Adapter{
    public Context context;
    public RcInfoClickHandler clickHandler;
    public LayoutInflater inflater;
    /**
     * iconIds must be at least as long as titleIds, because binding indexes both arrays with the
     * same position.
     */
    public int[] titleIds,iconIds;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new RcInfoViewHolder(inflater.inflate(R.layout.list_famous_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        RcInfoViewHolder viewHolder = (RcInfoViewHolder) holder;
        // Only NotFoundException is caught and logged. The title set before a failed icon lookup
        // stays on the row.
        try {
            viewHolder.title.setText(titleIds[i]);
            Resources res = context.getResources();
            viewHolder.icon.setImageDrawable(res.getDrawable(iconIds[i]));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * vehicleNumbers is not stored. Titles come from titleIds, which also sets the row count.
     */
    public RcInfoAdapter(Context context, String[] vehicleNumbers, int[] titleIds, int[] iconIds,RcInfoClickHandler clickHandler) {

        this.context = context;
        this.titleIds = titleIds;
        this.iconIds = iconIds;
        this.clickHandler = clickHandler;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null titleIds throws here. An empty array gives an empty list.
        return this.titleIds.length;
    }

    /**
     * Receives the tapped row's adapter position.
     */
    public interface RcInfoClickHandler {
        void onRcInfoItemClick(int position);
    }
    public class RcInfoViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public ImageView icon;
        public TextView title;

        public RcInfoViewHolder(View convertView) {
            super(convertView);
            icon = convertView.findViewById(R.id.celeb_icon);
            title = convertView.findViewById(R.id.celebName);
            
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at tap time, so it follows inserts and moves. It is
                    // NO_POSITION (-1) if the item is being removed.
                    clickHandler.onRcInfoItemClick(getAdapterPosition());
                }
            });
        }

        /**
         * Left empty. Taps come through the view click listener registered in the constructor.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }
}
