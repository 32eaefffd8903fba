// Stand-in for the rating dialog library's callback (app.rating.dialog.listener.FeedbackListener),
// which no registry serves. RatingDialog's host activity implements it.
package app.rating.dialog.listener;

public interface FeedbackListener {

    void onRatingSubmitted(int rating, String comment);

    void onCancelled();

    void onDismissed();
}
