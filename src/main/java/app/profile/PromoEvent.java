package app.profile;

/**
 * Opens the promo item of the profile menu; carries no state, so the single INSTANCE serves every
 * dispatch.
 */
public final class PromoEvent extends AppEvent {
    public static final PromoEvent INSTANCE = new PromoEvent();
}
