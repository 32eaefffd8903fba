package app.storage;

import app.vehicle.info.model.ExamResult;

import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * Stores lists of ExamResult in the default shared preferences, one preference key per list.
 */
public class VehiclePreferences {

    public SharedPreferences prefs;

    public VehiclePreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // Entries are kept as JSON strings joined by a separator in one preference value
    public ArrayList<ExamResult> loadEntries(String key) {
        Gson jsonMapper = new Gson();
        // A missing or empty value splits into no pieces and gives an empty list. A saved entry
        // whose JSON contains the separator would split into broken pieces.
        ArrayList pieces = new ArrayList(Arrays.asList(TextUtils.split(this.prefs.getString(key, ""), "\u201a\u2017\u201a")));
        ArrayList<ExamResult> entries = new ArrayList<>();
        Iterator it = pieces.iterator();
        while (it.hasNext()) {
            String json = (String) it.next();
            // Gson.fromJson(String, Class): a null string gives null; the value is read leniently and
            // the mapper's leniency is restored afterwards.
            // An empty document gives null; running out of input mid-value is an error
            // Tokens left after the value fail the whole load, not just this entry.
            // ExamResult is not a primitive, so the class itself is used. Casting null succeeds, so a
            // stored JSON null comes back as a null list element.
            entries.add(jsonMapper.fromJson(json, ExamResult.class));
        }
        return entries;
    }

    /**
     * Replaces the whole list under the key. A null key throws before anything is written. Null
     * elements are written as JSON null. An empty list is stored as an empty string, which loads
     * back as an empty list.
     */
    public void saveEntries(String key, ArrayList<ExamResult> entries) {
        if (key != null) {
            Gson jsonMapper = new Gson();
            ArrayList jsonStrings = new ArrayList();
            Iterator it = entries.iterator();
            while (it.hasNext()) {
                ExamResult entry = (ExamResult) it.next();
                StringWriter stringWriter = new StringWriter();
                if (entry == null) {
                    try {
                        jsonMapper.toJson(JsonNull.INSTANCE, jsonMapper.newJsonWriter(stringWriter));
                    } catch (IOException e) {
                        throw new JsonIOException(e);
                    }
                } else {
                    try {
                        jsonMapper.toJson(entry, ExamResult.class, jsonMapper.newJsonWriter(stringWriter));
                    } catch (IOException e2) {
                        throw new JsonIOException(e2);
                    }
                }
                jsonStrings.add(stringWriter.toString());
            }
            // The separator must match the one in loadEntries. apply() updates the in-memory
            // preferences at once and writes to disk in the background.
            this.prefs.edit().putString(key, TextUtils.join("\u201a\u2017\u201a", (String[]) jsonStrings.toArray(new String[jsonStrings.size()]))).apply();
            return;
        }
        throw new NullPointerException();
    }


}
