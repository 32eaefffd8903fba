// Stand-in for the rating dialog library's label settings (app.rating.dialog.LabelConfig), which no
// registry serves: the text of one of the dialog's labels and its colour.
package app.rating.dialog;

import java.io.Serializable;

public class LabelConfig implements Serializable {
    public String text;
    /** A colour resource id; 0 keeps the theme's text colour. */
    public int textColor;
}
