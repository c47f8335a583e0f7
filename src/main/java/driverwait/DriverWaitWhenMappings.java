/*
 * Builds, once at class load, three lookup tables that turn the ordinal of an enum constant into a
 * small case number for switch statements elsewhere; constants not listed keep 0.
 */
package driverwait;

import ua.com.soltetec.models.City;
import ua.com.soltetec.models.order.Order;
import ua.com.soltetec.models.order.OrderUpdates;

public abstract class DriverWaitWhenMappings {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;
    public static final int[] $EnumSwitchMapping$2;

    static {
        // Sized from values() so every ordinal has a slot; each store sits in its own try, so a
        // constant missing at run time throws NoSuchFieldError, is skipped and leaves its slot 0
        // while the rest still fill.
        int[] providers = new int[City.SupportInfo.TicketChatProvider.values().length];
        try {
            providers[City.SupportInfo.TicketChatProvider.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            providers[City.SupportInfo.TicketChatProvider.Zoho.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            providers[City.SupportInfo.TicketChatProvider.Internal.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = providers;
        // Same scheme: IN_PROGRESS maps to 1, TRANSITION_FAILED to 2 and any other payment status
        // to 0.
        int[] paymentStatuses = new int[Order.ChangePaymentStatus.values().length];
        try {
            paymentStatuses[Order.ChangePaymentStatus.IN_PROGRESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            paymentStatuses[Order.ChangePaymentStatus.TRANSITION_FAILED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = paymentStatuses;
        // Impossible maps to 1, InProgress to 2, every other update status to 0.
        int[] updateStatuses = new int[OrderUpdates.Status.values().length];
        try {
            updateStatuses[OrderUpdates.Status.Impossible.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            updateStatuses[OrderUpdates.Status.InProgress.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = updateStatuses;
    }
}
