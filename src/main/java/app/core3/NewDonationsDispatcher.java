/*
 * One-argument reducer that applies a captured NewDonationsSetup to a state object. The state is
 * either the main component's DonationState or the donation component's DonationUiState, and the
 * reducer returns whatever the chosen component method returns.
 */
package app.core3;

import kotlin.jvm.functions.Function1;

import donation.DonationUiState;
import ua.com.soltetec.components.MainComponent;
import ua.com.soltetec.components.donation.DonationComponent;
import ua.com.soltetec.models.promo.donation.DonationState;
import ua.com.soltetec.models.promo.donation.NewDonationsSetup;

public final class NewDonationsDispatcher implements Function1 {
    // Selects which component reducer invoke() delegates to.
    public final int kind;
    public final NewDonationsSetup donationsSetup;

    public NewDonationsDispatcher(NewDonationsSetup donationsSetup, int kind) {
        this.kind = kind;
        this.donationsSetup = donationsSetup;
    }

    @Override
    public final Object invoke(Object state) {
        // Kind 0 expects a DonationState, and any other kind expects a DonationUiState. A state of
        // the wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                return MainComponent.withDonationSetup(this.donationsSetup, (DonationState) state);
            default:
                return DonationComponent.withDonationSetup(this.donationsSetup, (DonationUiState) state);
        }
    }
}
