package app.order.payment;

import ua.com.soltetec.models.Payment;

/**
 * Abstract view of payment data plus the promo and submit flags.
 */
public abstract class PaymentState {
    public abstract Payment getPayment();

    public abstract boolean isPromoApplied();

    public abstract boolean isSubmitEnabled();
}
