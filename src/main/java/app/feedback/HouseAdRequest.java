/*
 * Volley StringRequest for a house interstitial ad that supplies its own form fields. For methods
 * that carry a body, such as POST, Volley form-encodes the map from getParams() as that body.
 */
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
     * The first four parameters go to StringRequest unchanged. adsId and type become the ads_id
     * and type form fields.
     */
    public HouseAdRequest(HouseIntertialAds ads,int method, String url, Response.Listener listener, Response.ErrorListener errorListener, int adsId, String type) {
        super(method, url, listener, errorListener);
        this.ads = ads;
        this.adsId=adsId;
        this.type=type;
    }

    @Override
    public Map<String, String> getParams() {
        // Besides the two constructor values, the body carries the package name from
        // ads.getPackageName() and a fixed ad_type of "1".
        Map<String, String> hashMap = new HashMap();
        hashMap.put("ads_id", String.valueOf(adsId));
        hashMap.put("type", type);
        hashMap.put("app_package_name", ads.getPackageName());
        hashMap.put("ad_type", "1");
        return hashMap;
    }
}
