/*
 * Table from a payment link type's ordinal to a 1-based branch number, built once when the class
 * loads.
 */
package app.ui.sheet;

import ua.com.soltetec.models.order.PaymentLinks;

// Maps each payment link type to its branch index in a switch.
public abstract class PaymentLinkTypeSwitch {
    public static final int[] $EnumSwitchMapping$0;

    static {
        // Sized to all enum constants; any ordinal not assigned below stays 0, which matches none
        // of the branches 1 to 4.
        int[] mapping = new int[PaymentLinks.PaymentLink.Type.values().length];
        // Each assignment is guarded. A constant missing at runtime raises NoSuchFieldError, which
        // is swallowed, so that slot stays 0 instead of class initialization failing.
        try {
            mapping[PaymentLinks.PaymentLink.Type.MONOBANK.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PaymentLinks.PaymentLink.Type.PRIVATBANK.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PaymentLinks.PaymentLink.Type.ABANK.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PaymentLinks.PaymentLink.Type.OTHER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
