package app.order.payment;

import ua.com.soltetec.countrydata.Currency;

/**
 * Amount and currency are exposed together; interpret the amount only with its currency.
 */
public abstract class PaymentSummary {
    public abstract int getAmount();

    public abstract Currency getCurrency();
}
