/*
 * Collects device and app details into request parameters, decodes Base64 string resources and
 * logs long text in chunks. The constructor stores the context and activity and sets the static
 * decodedTest2 and decodedTest6, so each new instance overwrites values that all instances share.
 * buildRequestParams reads the stored context, and FinishOnClickListener uses the stored activity.
 */
package app.vehicleinfo;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Base64;
import android.util.Log;

import com.velvirio.rtovehicleinformation.R;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

public class ApiHelper {
    public static String decodedTest2;

    public Context context;
    public Activity activity;

    /**
     * Decodes with the DEFAULT flags and builds the String with the platform's default charset;
     * malformed Base64 makes Base64.decode throw IllegalArgumentException.
     */
    public static String decode(String s) {
        return new String(Base64.decode(s, Base64.DEFAULT));
    }

    /**
     * Every key maps to a one-element list. ti is the local time as 14 digits, from year down to
     * second. did is the device's ANDROID_ID, and kv, pm and mf are the OS release, model and
     * manufacturer. ui, ph and em are fixed texts.
     */
    public HashMap<String, List<String>> buildRequestParams() {
        HashMap<String, List<String>> hashMap = new HashMap<>();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        simpleDateFormat.setTimeZone(TimeZone.getDefault());
        hashMap.put("ti", Collections.singletonList(simpleDateFormat.format(new Date())));
        hashMap.put("pkg", Collections.singletonList(context.getPackageName()));
        String vc;
        // If the package info can't be found, versionCode and versionName each fall back to "FF"
        // instead of failing the whole map.
        try {
            vc = Integer.toString(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            vc = "FF";
        }
        hashMap.put("vc", Collections.singletonList(vc));
        hashMap.put("did", Collections.singletonList(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID)));
        hashMap.put("ui", Collections.singletonList("y"));
        String vn;
        try {
            vn = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            vn = "FF";
        }
        hashMap.put("vn", Collections.singletonList(vn));
        hashMap.put("kv", Collections.singletonList(Build.VERSION.RELEASE));
        hashMap.put("pm", Collections.singletonList(Build.MODEL));
        hashMap.put("mf", Collections.singletonList(Build.MANUFACTURER));
        hashMap.put("tz", Collections.singletonList(TimeZone.getDefault().getID()));
        hashMap.put("ph", Collections.singletonList("0"));
        hashMap.put("em", Collections.singletonList("-"));
        return hashMap;
    }

    public static String decodedTest6;

    public ApiHelper(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;

        // Decode the Base64 string resources; only test2 and test6 are kept
        String text1 = context.getString(R.string.test1);
        decode(text1);
        String text2 = context.getString(R.string.test2);
        decodedTest2 = decode(text2);
        String text3 = context.getString(R.string.test3);
        decode(text3);
        String text4 = context.getString(R.string.test4);
        decode(text4);
        String text5 = context.getString(R.string.test5);
        decode(text5);
        String text6 = context.getString(R.string.test6);
        decodedTest6 = decode(text6);
        String text7 = context.getString(R.string.test7);
        decode(text7);
        String text8 = context.getString(R.string.test8);
        decode(text8);
    }

    // Logs the text in chunks of 2048 characters
    public void logLong(String longText) {
        // For 5000 characters this logs 0–2048, 2048–4096 and 4096–5000; Math.min keeps the last
        // substring inside the text, and an empty string logs nothing.
        int start = 0;
        while (start < longText.length()) {
            int end = start + 2048;
            Log.i("JRAM", longText.substring(start, Math.min(longText.length(), end)));
            start = end;
        }

    }
}
