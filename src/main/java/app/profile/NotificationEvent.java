package app.profile;

/**
 * Opens the notification item of the profile menu; carries no state, so the single INSTANCE serves every
 * dispatch.
 */
public final class NotificationEvent extends AppEvent {
    public static final NotificationEvent INSTANCE = new NotificationEvent();
}
