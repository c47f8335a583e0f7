package donation;

/**
 * Base of the donation screen's view models: empty, one-time and regular charges, or charges to a
 * card.
 */
public abstract class DonationUiState {
}
