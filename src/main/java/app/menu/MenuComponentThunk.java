/*
 * Binds a MenuComponent and a selector into a no-argument callback. It opens one of six deep links
 * through MenuComponent's static helpers and returns their result.
 */
package app.menu;

import kotlin.jvm.functions.Function0;

import ua.com.soltetec.components.menu.MenuComponent;

@SuppressWarnings("unused")
public final class MenuComponentThunk implements Function0<Object> {

    public final int selector;
    public final MenuComponent component;

    public MenuComponentThunk(final MenuComponent component, final int selector) {
        this.selector = selector;
        this.component = component;
    }

    @Override
    public Object invoke() {
        final int selector = this.selector;
        final MenuComponent component = this.component;

        // Selectors 0 through 4 pick addresses, menu, donation, trips and news, in that order.
        // Anything else, including 5 or a negative value, falls through to the user profile link.
        switch (selector) {
            case 0:
                return MenuComponent.openMyAddressesDeepLink(component);

            case 1:
                return MenuComponent.openMenuDeepLink(component);

            case 2:
                return MenuComponent.openDonationDeepLink(component);

            case 3:
                return MenuComponent.openTripsDeepLink(component);

            case 4:
                return MenuComponent.openNewsDeepLink(component);

            default:
                return MenuComponent.openUserProfileDeepLink(component);
        }
    }

}
