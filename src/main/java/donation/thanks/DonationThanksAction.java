package donation.thanks;

/**
 * Two separate instances, ALTERNATE and DEFAULT, of one DonationThanksViewAction that has no
 * fields.
 */
public final class DonationThanksAction extends DonationThanksViewAction {
    public static final DonationThanksAction ALTERNATE = new DonationThanksAction();
    public static final DonationThanksAction DEFAULT = new DonationThanksAction();
}
