/*
 * Bundles the inputs for building tooltip state into a one-argument function object. The
 * constructor stores the amount, currency, estimate, options, promo code, payment method, label
 * and tip. Later, invoke passes them with its argument to a buildTooltipState method. The kind
 * field picks the target, so one class serves both the new-order and the order-wait components.
 */
package app.neworder;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.orders.create.NewOrderComponent;
import ua.com.soltetec.components.orders.search.OrderWaitComponent;
import ua.com.soltetec.countrydata.Currency;
import ua.com.soltetec.models.Estimate;
import ua.com.soltetec.models.PaymentMethod;
import ua.com.soltetec.models.order.OrderOptions;
import ua.com.soltetec.models.promo.WelcomePromoCode;

public final class EstimateCallback implements Function1 {
    public final double amount;
    public final Currency currency;
    public final Estimate estimate;
    public final int kind;
    public final String label;
    public final OrderOptions options;
    public final WelcomePromoCode promoCode;
    public final PaymentMethod paymentMethod;
    public final double tip;

    public EstimateCallback(double amount, Currency currency, Estimate estimate, OrderOptions orderOptions, WelcomePromoCode welcomePromoCode, PaymentMethod paymentMethod, String label, double tip, int kind) {
        this.kind = kind;
        this.amount = amount;
        this.currency = currency;
        this.estimate = estimate;
        this.options = orderOptions;
        this.promoCode = welcomePromoCode;
        this.paymentMethod = paymentMethod;
        this.label = label;
        this.tip = tip;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // kind 0 routes to NewOrderComponent, and every other value, not only 1, routes to
        // OrderWaitComponent. The argument is cast to that component's TooltipViewModel type, so
        // passing the other component's view model throws ClassCastException.
        switch (this.kind) {
            case 0:
                return NewOrderComponent.buildTooltipState(this.amount, this.currency, this.estimate, this.options, this.promoCode, this.paymentMethod, this.label, this.tip, (TooltipViewModel) obj);
            default:
                return OrderWaitComponent.buildTooltipState(this.amount, this.currency, this.estimate, this.options, this.promoCode, this.paymentMethod, this.label, this.tip, (orderwait.TooltipViewModel) obj);
        }
    }
}
