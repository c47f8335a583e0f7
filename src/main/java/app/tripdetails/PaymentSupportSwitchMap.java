/*
 * Builds ordinal-to-branch tables for PaymentType and for the support chat provider enum, computed
 * once when the class initializes and shared through the two public arrays.
 */
package app.tripdetails;

import ua.com.soltetec.models.City;
import ua.com.soltetec.models.order.PaymentType;

public abstract class PaymentSupportSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    // Maps enum ordinals to when-branch indices; constants missing at runtime are skipped.
    static {
        // CASH maps to 1 and BONUS to 2; other payment types keep 0, matching neither branch
        // number.
        int[] paymentMapping = new int[PaymentType.values().length];
        try {
            paymentMapping[PaymentType.CASH.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentMapping[PaymentType.BONUS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = paymentMapping;
        // Numbering is independent of ContactSupportSwitchMap: here Zoho is 1, Internal 2 and None
        // 3, so each table is read with its own branch order.
        int[] providerMapping = new int[City.SupportInfo.TicketChatProvider.values().length];
        try {
            providerMapping[City.SupportInfo.TicketChatProvider.Zoho.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            providerMapping[City.SupportInfo.TicketChatProvider.Internal.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            providerMapping[City.SupportInfo.TicketChatProvider.None.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = providerMapping;
    }
}
