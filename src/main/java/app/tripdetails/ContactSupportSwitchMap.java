/*
 * Builds two ordinal-to-branch tables, one for the contact mode enum and one for the support chat
 * provider enum, filled once in the static initializer and read when branching on those values.
 */
package app.tripdetails;

import ua.com.soltetec.models.City;
import ua.com.soltetec.models.order.delivery.ContactInfo;

public abstract class ContactSupportSwitchMap {
    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    // Maps enum ordinals to when-branch indices; constants missing at runtime are skipped.
    static {
        // Sized by values().length so every ordinal indexes in range; slots left unset stay 0,
        // which matches none of the branch numbers 1 and 2.
        int[] modeMapping = new int[ContactInfo.Mode.values().length];
        try {
            modeMapping[ContactInfo.Mode.I_AM_SENDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMapping[ContactInfo.Mode.I_AM_RECIPIENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = modeMapping;
        // Provider branches are numbered None 1, Zoho 2, Internal 3; for example, if Zoho had
        // ordinal 1, providerMapping[1] would hold 2.
        int[] providerMapping = new int[City.SupportInfo.TicketChatProvider.values().length];
        try {
            providerMapping[City.SupportInfo.TicketChatProvider.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            providerMapping[City.SupportInfo.TicketChatProvider.Zoho.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            providerMapping[City.SupportInfo.TicketChatProvider.Internal.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = providerMapping;
    }
}
