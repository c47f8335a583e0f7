/*
 * Builds, once at class initialization, a table indexed by TicketChatProvider ordinal: None gives
 * 1, Zoho 2 and Internal 3. These are the same values as the second table in
 * ChatProviderSwitchMappings.
 */
package app.menu;

import ua.com.soltetec.models.City;

// Maps TicketChatProvider ordinals to switch case numbers.
public abstract class TicketChatProviderMapping {

    public static final int[] $EnumSwitchMapping$0;

    static {
        // Any other constant keeps 0. A constant absent at run time also leaves its slot 0,
        // because the NoSuchFieldError is swallowed.
        final int[] mapping = new int[City.SupportInfo.TicketChatProvider.values().length];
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
