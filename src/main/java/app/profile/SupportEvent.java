package app.profile;

/**
 * Opens the support item of the profile menu; carries no state, so the single INSTANCE serves every
 * dispatch.
 */
public final class SupportEvent extends AppEvent {
    public static final SupportEvent INSTANCE = new SupportEvent();
}
