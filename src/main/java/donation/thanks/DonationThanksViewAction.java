package donation.thanks;

/**
 * Base of the donation thanks alert's view actions.
 */
public abstract class DonationThanksViewAction {
}
