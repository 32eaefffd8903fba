/*
 * A history saved under one key is found only under that same key, so renaming a constant leaves
 * earlier stored histories unread.
 */
package app.rto.vehicleinfo;

/**
 * Preference keys of the exam histories, one per language. Marathi and any other language use
 * HISTORY_DEFAULT.
 */
public class AppConstants {
    public static final String HISTORY_ENGLISH = "history_english";
    public static final String HISTORY_GUJARATI = "history_gujarati";
    public static final String HISTORY_HINDI = "history_hindi";
    public static final String HISTORY_DEFAULT = "history_default";
}
