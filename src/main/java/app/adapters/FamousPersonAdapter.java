/*
 * RecyclerView adapter for rows that pair a name, a plate-number string and an icon, read by
 * position from three parallel arrays. Binding fills all three views, and taps reach the
 * FamousPersonClickHandler with the holder's current adapter position. Unlike the title-only
 * adapters, the row count comes from the string array.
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

public class FamousPersonAdapter extends RecyclerView.Adapter {
    public Context context;
    public FamousPersonClickHandler clickHandler;
    public LayoutInflater inflater;
    /**
     * Plain text, shown as it is in the number view.
     */
    public String[] numberPlates;
    /**
     * Resource ids for the name text and the icon drawable, indexed the same way as numberPlates.
     */
    public int[] titleIds, iconIds;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new FamousPersonViewHolder(inflater.inflate(R.layout.list_famous_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        FamousPersonViewHolder viewHolder = (FamousPersonViewHolder) holder;
        try {
            // titleIds holds resource ids and numberPlates holds plain strings, so each one calls a
            // different setText overload.
            viewHolder.name.setText(titleIds[i]);
            viewHolder.number.setText(numberPlates[i]);
            Resources res = context.getResources();
            // A missing drawable id throws after the name and number are set, so the row shows its
            // new text while the icon keeps whatever the recycled view last showed.
            viewHolder.icon.setImageDrawable(res.getDrawable(iconIds[i]));
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * The arrays are kept by reference, so a later change to their contents shows up the next time
     * a row is bound.
     */
    public FamousPersonAdapter(Context context, String[] numberPlates, int[] titleIds, int[] iconIds,FamousPersonClickHandler clickHandler) {

        this.context = context;
        this.numberPlates = numberPlates;
        this.titleIds = titleIds;
        this.iconIds = iconIds;
        this.clickHandler = clickHandler;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // The row count follows numberPlates. titleIds and iconIds need as many entries, because an
        // index error escapes the NotFoundException catch.
        return this.numberPlates.length;
    }

    /**
     * Callback for row taps, called with the holder's adapter position at the moment of the tap.
     */
    public interface FamousPersonClickHandler {
        void onFamousPersonItemClick(int position);
    }
    public class FamousPersonViewHolder extends RecyclerView.ViewHolder implements AdapterView.OnItemClickListener {
        public ImageView icon;
        public TextView name, number;

        public FamousPersonViewHolder(View convertView) {
            super(convertView);
            icon = convertView.findViewById(R.id.celeb_icon);
            name = convertView.findViewById(R.id.celebName);
            number = convertView.findViewById(R.id.celebNumber);
            
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // getAdapterPosition can be NO_POSITION (-1) during a removal or a data
                    // refresh, so the handler must check for it before indexing.
                    clickHandler.onFamousPersonItemClick(getAdapterPosition());
                }
            });
        }

        /**
         * This AdapterView callback is empty. Only the view click listener above delivers taps.
         */
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        }
    }

}
