package app.profile;

/**
 * Opens the referral item of the profile menu; carries no state, so the single INSTANCE serves every
 * dispatch.
 */
public final class ReferralEvent extends AppEvent {
    public static final ReferralEvent INSTANCE = new ReferralEvent();
}
