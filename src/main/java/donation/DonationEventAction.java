/*
 * Adapts a RegularDonations value and a DonationComponent into a state reducer over
 * DonationUiState. Selector 0 calls applyRegularDonations and any other selector calls
 * reduceRegularDonations. Each gets the same three arguments, and its result is returned
 * unchanged.
 */
package donation;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.donation.DonationComponent;

public final class DonationEventAction implements Function1 {
    public final int selector;
    public final DonationComponent this$0;
    public final RegularDonations this$1;

    public DonationEventAction(RegularDonations regularDonations, DonationComponent donationComponent, int i) {
        this.selector = i;
        this.this$1 = regularDonations;
        this.this$0 = donationComponent;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.selector;
        RegularDonations regularDonations = this.this$1;
        DonationComponent donationComponent = this.this$0;
        // The argument is cast before the branch, so any input that is not a DonationUiState fails
        // with ClassCastException whichever selector is set.
        DonationUiState donationUiState = (DonationUiState) obj;
        switch (i) {
            case 0:
                return DonationComponent.applyRegularDonations(regularDonations, donationComponent, donationUiState);
            default:
                return DonationComponent.reduceRegularDonations(regularDonations, donationComponent, donationUiState);
        }
    }
}
