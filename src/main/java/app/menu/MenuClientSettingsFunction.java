/*
 * Binds a MenuComponent and a selector into a one-argument callback. It forwards to one of three
 * MenuComponent helpers, casting the input to the type that helper expects.
 */
package app.menu;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.MenuComponent;
import ua.com.soltetec.models.settings.ClientSettings;

@SuppressWarnings("unused")
public final class MenuClientSettingsFunction implements Function1<Object, Object> {

    public final int selector;
    public final MenuComponent component;

    public MenuClientSettingsFunction(final MenuComponent component, final int selector) {
        this.selector = selector;
        this.component = component;
    }

    @Override
    public Object invoke(final Object input) {
        final int selector = this.selector;
        final MenuComponent component = this.component;

        // Selector 1 expects a String; 0 and every other value expect ClientSettings. For example,
        // selector 2 with settings s calls applyClientSettingsToViewModel(component, s). A wrong
        // input type throws ClassCastException.
        switch (selector) {
            case 0:
                return MenuComponent.handleLoyaltyNotification(component, (ClientSettings) input);

            case 1:
                return MenuComponent.getBusinessUrlFor(component, (String) input);

            default:
                return MenuComponent.applyClientSettingsToViewModel(component, (ClientSettings) input);
        }
    }

}
