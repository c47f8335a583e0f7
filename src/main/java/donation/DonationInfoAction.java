/*
 * Turns a DonationComponent into a two-argument callback for request results, whose first argument
 * is always an ErrorResponse. Selector 0 treats the second argument as loaded DonationInfo. Any
 * other selector treats it as the Unit result of a donation request.
 */
package donation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;
import ua.com.soltetec.components.donation.DonationComponent;
import ua.com.soltetec.models.promo.donation.DonationInfo;

public final class DonationInfoAction implements Function2 {
    public final int selector;
    public final DonationComponent this$0;

    public DonationInfoAction(DonationComponent donationComponent, int i) {
        this.selector = i;
        this.this$0 = donationComponent;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.selector;
        DonationComponent donationComponent = this.this$0;
        // Both branches take the error part first, so it is cast once here.
        ErrorResponse errorResponse = (ErrorResponse) obj;
        switch (i) {
            case 0:
                return DonationComponent.onDonationInfoLoaded(donationComponent, errorResponse, (DonationInfo) obj2);
            default:
                return DonationComponent.onDonationRequestResult(donationComponent, errorResponse, (Unit) obj2);
        }
    }
}
