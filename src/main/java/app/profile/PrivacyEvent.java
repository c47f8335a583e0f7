package app.profile;

/**
 * Opens the privacy item of the profile menu; carries no state, so the single INSTANCE serves every
 * dispatch.
 */
public final class PrivacyEvent extends AppEvent {
    public static final PrivacyEvent INSTANCE = new PrivacyEvent();
}
