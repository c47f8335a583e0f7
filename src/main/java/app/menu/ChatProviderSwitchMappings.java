/*
 * Builds two lookup tables once, at class initialization, indexed by MenuState and
 * TicketChatProvider ordinals. Each table gives a case number, and every slot not listed keeps 0.
 */
package app.menu;

import state.MenuState;
import ua.com.soltetec.models.City;

// Maps MenuState and TicketChatProvider ordinals to switch case numbers.
public abstract class ChatProviderSwitchMappings {

    public static final int[] $EnumSwitchMapping$0;
    public static final int[] $EnumSwitchMapping$1;

    static {
        // Writing to index 5 requires MenuState to have at least six constants. With seven
        // constants the finished table is [0, 1, 2, 3, 0, 4, 0].
        final int[] stateMapping = new int[MenuState.values().length];
        try {
            stateMapping[1] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[2] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[3] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            stateMapping[5] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = stateMapping;
        // None gives 1, Zoho 2 and Internal 3. A constant absent at run time raises
        // NoSuchFieldError, which is swallowed, so its slot stays 0.
        final int[] providerMapping = new int[City.SupportInfo.TicketChatProvider.values().length];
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
