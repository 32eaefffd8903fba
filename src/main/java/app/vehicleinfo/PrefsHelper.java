package app.vehicleinfo;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {
    /**
     * All callers share this one file name.
     */
    public static SharedPreferences getVehicleInfoPrefs(Context context) {
        return context.getSharedPreferences("Vehicle_info_shared_prefs", Context.MODE_PRIVATE);
    }
}
