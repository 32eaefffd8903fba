/*
 * Mutable holder for one parsed question; isImage and correctAnswer stay strings, so code compares
 * them as text, for example isImage.equals("1"), not as numbers.
 */
package app.vehicle.info.model;

/**
 * One entry of a language's question file: the question, its answer, whether it has a sign image
 * ("1") and which of the options is correct ("0", "1" or "2").
 */
public class QuestionItem {
    public String question;
    public String answer;
    public String isImage;
    public String correctAnswer;
    public String[] option;
    /**
     * Drawable of the sign shown with the question; set only when isImage is "1".
     */
    public int image;

    public void setCorrectAnswer(String correctAnswer) {
        this.correctAnswer = correctAnswer;
    }

    public void setOption(String[] option) {
        this.option = option;
    }

    /**
     * Returns 0 when no sign was set, and 0 is never a valid resource id.
     */
    public int getImage() {
        return image;
    }
}
