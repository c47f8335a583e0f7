/*
 * Captures one estimate and a kind number and acts as a one-argument function that passes the
 * estimate, plus the cast argument, to a static reducer of DriverWaitComponent, NewOrderComponent
 * or OrderWaitComponent.
 */
package driverwait;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.accepted.DriverWaitComponent;
import ua.com.soltetec.components.orders.create.NewOrderComponent;
import ua.com.soltetec.components.orders.search.OrderWaitComponent;
import ua.com.soltetec.models.Estimate;
import ua.com.soltetec.models.promo.donation.DonationState;

// Applies a captured estimate to the argument through one of several component reducers, picked by kind.
public final class EstimateFunction implements Function1 {
    public final int kind;
    public final Estimate estimate;

    public EstimateFunction(Estimate estimate, int kind) {
        this.kind = kind;
        this.estimate = estimate;
    }

    /**
     * The cast follows the kind: Estimate for 0, 2, 4, 6, 7, 8 and 9, DonationState for 1, 5 and
     * the default, Integer for 3; a mismatched argument throws ClassCastException, and the
     * captured estimate is always the first argument.
     */
    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        Estimate estimate = this.estimate;
        switch (kind) {
            case 0:
                return DriverWaitComponent.mergeEstimate(estimate, (Estimate) value);
            case 1:
                return DriverWaitComponent.applyDonation(estimate, (DonationState) value);
            case 2:
                return NewOrderComponent.mergeEstimate(estimate, (Estimate) value);
            case 3:
                return NewOrderComponent.applyAmount(estimate, (Integer) value);
            case 4:
                return NewOrderComponent.replaceEstimate(estimate, (Estimate) value);
            case 5:
                return NewOrderComponent.applyDonation(estimate, (DonationState) value);
            case 6:
                return NewOrderComponent.keepEstimate(estimate, (Estimate) value);
            case 7:
                return NewOrderComponent.refreshEstimate(estimate, (Estimate) value);
            case 8:
                return OrderWaitComponent.mergeEstimate(estimate, (Estimate) value);
            case 9:
                return OrderWaitComponent.replaceEstimate(estimate, (Estimate) value);
            // Kind 10 and any value outside 0 to 9, negatives included, land here, so an unknown
            // kind is applied as an OrderWaitComponent donation rather than rejected.
            default:
                return OrderWaitComponent.applyDonation(estimate, (DonationState) value);
        }
    }
}
