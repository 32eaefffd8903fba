/*
 * ListView adapter that inflates a new row on each getView call. It fills the row with the owner
 * name, the registration number with its spaces removed and the maker model, taking the
 * VehicleRecord at that position.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.vehicle.info.model.VehicleRecord;
import com.velvirio.rtovehicleinformation.R;

import java.util.ArrayList;

public class VehicleListAdapter extends BaseAdapter {

    public ArrayList<VehicleRecord> vehicles = new ArrayList<>();
    public Context context;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not used, so no row view is reused. Each call inflates the layout again,
        // with no parent to attach to.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = inflater.inflate(R.layout.listview, null);
        TextView tvName = rowView.findViewById(R.id.tv_name);
        TextView tvNumber = rowView.findViewById(R.id.tv_rg_number);
        TextView tvModel = rowView.findViewById(R.id.tv_model);

        VehicleRecord record = vehicles.get(position);
        tvName.setText(record.ownerName);
        // Every space is removed, so a number stored as "AB 12 CD" shows as "AB12CD". A null
        // number throws here.
        tvNumber.setText(record.registrationNumber.replace(" ", ""));
        tvModel.setText(record.makerModel);
        return rowView;
    }

    public VehicleListAdapter(Context context, ArrayList<VehicleRecord> vehicles) {
       this.vehicles = vehicles;
       this.context = context;
    }

    @Override
    public int getCount() {
        // A null list throws here, unlike the null check in AdsAdapter.
        return vehicles.size();
    }

    @Override
    public Object getItem(int position) {
        // For every row this returns null, and getItemId returns 0, so ListView item callbacks get
        // a null item and id 0.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }
}
