// Stand-in for the rating dialog library's dialog (app.rating.dialog.RatingDialog), which no registry
// serves. Built in code: the builder's title and description, a row of stars with the chosen star
// count's note under it, then Cancel and Submit. Submit hands the star count (and an empty comment,
// as there is no comment field) to the host activity's FeedbackListener, Cancel reports
// onCancelled, and every dismissal reports onDismissed.
package app.rating.dialog;

import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.core.content.ContextCompat;

import app.rating.dialog.listener.FeedbackListener;

public class RatingDialog extends AppCompatDialogFragment {
    public static final Companion Companion = new Companion();

    private static final String ARG_BUILDER = "builder";

    public static final class Companion {

        private Companion() {
        }

        public RatingDialog newInstance(RatingDialogBuilder builder) {
            Bundle args = new Bundle();
            args.putSerializable(ARG_BUILDER, builder);
            RatingDialog dialog = new RatingDialog();
            dialog.setArguments(args);
            return dialog;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    // Bundle.getSerializable(String, Class) needs API 33.
    @SuppressWarnings("deprecation")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final RatingDialogBuilder builder = (RatingDialogBuilder) requireArguments().getSerializable(ARG_BUILDER);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);

        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = label(new TextView(requireContext()), builder.titleLabel());
        title.setTextSize(20);
        layout.addView(title);
        layout.addView(label(new TextView(requireContext()), builder.descriptionLabel()));

        final RatingBar stars = new RatingBar(requireContext());
        stars.setNumStars(builder.numberOfStars);
        stars.setStepSize(1);
        stars.setRating(builder.defaultRating);
        if (builder.themeColor != 0) {
            stars.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), builder.themeColor)));
        }
        layout.addView(stars, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        final TextView note = new TextView(requireContext());
        note.setText(noteFor(builder, builder.defaultRating));
        stars.setOnRatingBarChangeListener((bar, rating, fromUser) -> note.setText(noteFor(builder, (int) rating)));
        layout.addView(note);

        LinearLayout buttons = new LinearLayout(requireContext());
        buttons.setGravity(Gravity.END);
        Button cancel = label(new Button(requireContext()), builder.negativeLabel());
        cancel.setOnClickListener(v -> {
            listener().onCancelled();
            dismiss();
        });
        buttons.addView(cancel);
        Button submit = label(new Button(requireContext()), builder.positiveLabel());
        submit.setOnClickListener(v -> {
            listener().onRatingSubmitted((int) stars.getRating(), "");
            dismiss();
        });
        buttons.addView(submit);
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        listener().onDismissed();
    }

    private FeedbackListener listener() {
        return (FeedbackListener) requireActivity();
    }

    /** The note for a star count, or none when the count has no note. */
    private static String noteFor(RatingDialogBuilder builder, int rating) {
        return rating > 0 && rating <= builder.noteDescriptions.size() ? builder.noteDescriptions.get(rating - 1) : "";
    }

    private static <T extends TextView> T label(T view, LabelConfig config) {
        view.setText(config.text);
        if (config.textColor != 0) {
            view.setTextColor(ContextCompat.getColor(view.getContext(), config.textColor));
        }
        return view;
    }
}
