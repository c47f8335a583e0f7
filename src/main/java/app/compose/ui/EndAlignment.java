/*
 * Exposes one shared PaymentAction instance, built once at class load.
 */
package app.compose.ui;

import app.order.payment.PaymentAction;

public final class EndAlignment extends PaymentAction {
    public static final EndAlignment INSTANCE;

    static {
        INSTANCE = new EndAlignment();
    }
}
