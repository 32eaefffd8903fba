// Stand-in for the push notification service (app.push.PushNotifications), which no registry serves.
// Builders only hold what MainActivity sets and reads; init takes the context, the sender's project
// number and the app id, and subscribes nowhere.
package app.push;

import android.content.Context;

public final class PushNotifications {
    /** The shared builder; the first one has no context and no display option chosen. */
    public static Builder currentBuilder = new Builder(null);

    private PushNotifications() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public static void init(Context context, String googleProjectNumber, String appId) {
    }

    public enum DisplayOption {
        Notification
    }

    public interface OpenedHandler {
    }

    public interface ReceivedHandler {
    }

    public static final class Builder {
        public Context context;
        public DisplayOption displayOption;
        public boolean displayOptionSet;
        public boolean unsubscribeWhenDisabled;
        public OpenedHandler openedHandler;
        public ReceivedHandler receivedHandler;

        Builder(Context context) {
            this.context = context;
        }
    }
}
