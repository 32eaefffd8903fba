// Stand-in for the rating dialog library's argument checks (app.rating.dialog.util.CheckUtils), which
// no registry serves. A failed check throws with the message, formatted with args.
package app.rating.dialog.util;

public final class CheckUtils {
    public static final CheckUtils INSTANCE = new CheckUtils();

    private CheckUtils() {
    }

    public void checkArgument(boolean expression, String message, Object[] args) {
        if (!expression) {
            throw new IllegalArgumentException(String.format(message, args));
        }
    }

    public void checkNotNull(Object reference, String message, Object[] args) {
        if (reference == null) {
            throw new NullPointerException(String.format(message, args));
        }
    }
}
