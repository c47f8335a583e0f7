/*
 * Provides one shared PaymentAction instance, created once at class load.
 */
package app.compose.ui;

import app.order.payment.PaymentAction;

public final class CenterAlignment extends PaymentAction {
    public static final CenterAlignment INSTANCE;

    static {
        INSTANCE = new CenterAlignment();
    }
}
