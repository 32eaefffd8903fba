/*
 * A form-encoded Volley POST that reports one ad click. The ad id, a type code and the host app's
 * package name are sent as body parameters built in getParams.
 */
package app.adapters;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

public class AdClickRequest extends StringRequest {
    public final AdsAdapter adapter;
    public final String adsId;
    public final String adType;

    public AdClickRequest(AdsAdapter adsAdapter, int method, String url, Response.Listener listener, Response.ErrorListener errorListener, String adsId, String adType) {
        super(method, url, listener, errorListener);
        this.adapter = adsAdapter;
        this.adsId = adsId;
        this.adType = adType;

    }

    /**
     * Volley calls this when it builds the request body. The adapter's context supplies the
     * package name, so it must be non-null. ad_type is sent as 3 on every request.
     */
    @Override
    public Map<String, String> getParams() {
        Map<String,String> params = new HashMap<>();
        params.put("ads_id",adsId);
        params.put("type",adType);
        params.put("app_package_name",adapter.context.getPackageName());
        params.put("ad_type","3");

        return params;
    }
}
