/*
 * Static view and text helpers with no state: one colours a TextView from a colour resource, the
 * other starts a StringBuilder with a prefix.
 */
package app.common.ui.util;

import android.content.Context;
import android.widget.TextView;

public class StringHelper {
    /**
     * Sets the text colour of the view from a colour resource.
     */
    public static void colorText(Context context, int colorRes, TextView textView) {
        // An id that names no colour throws Resources.NotFoundException.
        textView.setTextColor(context.getResources().getColor(colorRes));
    }

    /**
     * A builder that already holds the given text, for example newBuilder("Right Answer: ").
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }
}
