// Stand-in for the rating dialog library's settings (app.rating.dialog.RatingDialogBuilder), which no
// registry serves. It holds what ExamResultActivity sets and RatingDialog shows.
package app.rating.dialog;

import java.io.Serializable;
import java.util.ArrayList;

public class RatingDialogBuilder implements Serializable {
    public int numberOfStars;
    public int defaultRating;
    /** The note shown under the stars, one per star count from 1 up. */
    public ArrayList<String> noteDescriptions;
    /** A colour resource id for the stars; 0 keeps the theme's. */
    public int themeColor;
    public int highlightColor;
    public boolean showAlways;
    private final LabelConfig titleLabel;
    private final LabelConfig descriptionLabel;
    private final LabelConfig positiveLabel;
    private final LabelConfig negativeLabel;

    /**
     * Takes its values in the slot order of ExamResultActivity's call. Bit i of defaults set gives
     * slot i its default instead (that call sets all 21 bits). Slots 7, 8 and 12 to 20 have no
     * counterpart in this dialog and are ignored.
     */
    public RatingDialogBuilder(int numberOfStars, int defaultRating, LabelConfig titleLabel,
            LabelConfig descriptionLabel, LabelConfig positiveLabel, LabelConfig negativeLabel,
            ArrayList<String> noteDescriptions, Object slot7, Object slot8, boolean showAlways,
            int themeColor, int highlightColor, int slot12, int slot13, int slot14, int slot15,
            int slot16, int slot17, Object slot18, Object slot19, Object slot20, int defaults) {
        this.numberOfStars = (defaults & 1) != 0 ? 5 : numberOfStars;
        this.defaultRating = (defaults & 1 << 1) != 0 ? 0 : defaultRating;
        this.titleLabel = (defaults & 1 << 2) != 0 ? new LabelConfig() : titleLabel;
        this.descriptionLabel = (defaults & 1 << 3) != 0 ? new LabelConfig() : descriptionLabel;
        this.positiveLabel = (defaults & 1 << 4) != 0 ? new LabelConfig() : positiveLabel;
        this.negativeLabel = (defaults & 1 << 5) != 0 ? new LabelConfig() : negativeLabel;
        this.noteDescriptions = (defaults & 1 << 6) != 0 ? new ArrayList<>() : noteDescriptions;
        this.showAlways = (defaults & 1 << 9) != 0 ? false : showAlways;
        this.themeColor = (defaults & 1 << 10) != 0 ? 0 : themeColor;
        this.highlightColor = (defaults & 1 << 11) != 0 ? 0 : highlightColor;
    }

    public LabelConfig titleLabel() {
        return titleLabel;
    }

    public LabelConfig descriptionLabel() {
        return descriptionLabel;
    }

    public LabelConfig positiveLabel() {
        return positiveLabel;
    }

    public LabelConfig negativeLabel() {
        return negativeLabel;
    }
}
