package app.feedback;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import com.velvirio.rtovehicleinformation.activity.HouseIntertialAds;

import java.util.HashMap;
import java.util.Map;

public class HouseAdRequest extends StringRequest {
    public final HouseIntertialAds ads;
    public final int adsId;
    public final String type;

    /**
     * The first four parameters go to StringRequest unchanged. param5 and param6 become the ads_id
     * and type form fields.
     */
    public HouseAdRequest(HouseIntertialAds ads,int param1, String param2, Response.Listener param3, Response.ErrorListener param4, int param5, String param6) {
        super(param1, param2, param3, param4);
        this.ads = ads;
        adsId=param5;
        type=param6;
    }

    /**
     * A new map is built on each call. ad_type is always "1" and the package name is taken from
     * the activity.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String, String> hashMap = new HashMap();
        hashMap.put("ads_id", String.valueOf(adsId));
        hashMap.put("type", type);
        hashMap.put("app_package_name", ads.getPackageName());
        hashMap.put("ad_type", "1");
        return hashMap;
    }
}
