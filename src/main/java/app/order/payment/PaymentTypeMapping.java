/*
 * Builds, once at class load, an int array indexed by PaymentType ordinal, where BONUS maps to 1
 * and every other constant stays 0.
 */
package app.order.payment;

import ua.com.soltetec.models.order.PaymentType;

// Ordinal-to-branch table used by switches over PaymentType.
public abstract class PaymentTypeMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[PaymentType.values().length];
        try {
            mapping[PaymentType.BONUS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        $EnumSwitchMapping$0 = mapping;
    }
}
