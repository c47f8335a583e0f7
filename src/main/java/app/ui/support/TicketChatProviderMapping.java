/*
 * Static table built once when the class loads. Indexed by ordinal, it gives None 1, Zoho 2 and
 * Internal 3, and 0 for any other constant.
 */
package app.ui.support;

import ua.com.soltetec.models.City;

// Maps TicketChatProvider ordinals to the cases of a switch.
public abstract class TicketChatProviderMapping {
    public static final int[] $EnumSwitchMapping$0;

    static {
        int[] mapping = new int[City.SupportInfo.TicketChatProvider.values().length];
        // Each entry sits in its own try, so a constant missing at run time raises
        // NoSuchFieldError, which is swallowed and leaves that slot 0 while the remaining slots
        // are still filled.
        try {
            mapping[City.SupportInfo.TicketChatProvider.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[City.SupportInfo.TicketChatProvider.Zoho.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[City.SupportInfo.TicketChatProvider.Internal.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
