package donation.intro;

/**
 * Base of the donation intro alert's events: cancel and more details.
 */
public abstract class DonationIntroAlertEvent {
}
