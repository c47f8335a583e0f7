/*
 * Binds a donation sum to a one-argument reducer. Selector 0 applies it to a DonationUiState
 * through DonationComponent, and any other selector applies it to an OrderViewModel through
 * NewOrderComponent.
 */
package donation;

import kotlin.jvm.functions.Function1;

import app.neworder.OrderViewModel;
import ua.com.soltetec.components.donation.DonationComponent;
import ua.com.soltetec.components.orders.create.NewOrderComponent;

public final class DonationAmountAction implements Function1 {
    public final int selector;
    public final Double this$0;

    /**
     * The boxed sum is stored as given and forwarded unchanged on each call.
     */
    public DonationAmountAction(int selector, Double d) {
        this.selector = selector;
        this.this$0 = d;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.selector;
        Double d = this.this$0;
        switch (i) {
            case 0:
                return DonationComponent.reduceDonationSum(d, (DonationUiState) obj);
            default:
                return NewOrderComponent.reduceDonationSum(d, (OrderViewModel) obj);
        }
    }
}
