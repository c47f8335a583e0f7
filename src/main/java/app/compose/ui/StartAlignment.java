/*
 * Exposes a single shared PaymentAction instance, built once at class load.
 */
package app.compose.ui;

import app.order.payment.PaymentAction;

public final class StartAlignment extends PaymentAction {
    public static final StartAlignment INSTANCE;

    static {
        INSTANCE = new StartAlignment();
    }
}
