/*
 * Applies stored ClientSettings to a state object chosen by kind. Kind 0 targets the menu view
 * model, 1 the profile state, 2 the notification settings state and 3 the new order view model,
 * each through that component's helper. Any other kind returns the settings themselves. An
 * argument of the wrong type makes the cast throw.
 */
package app.menu

import app.neworder.OrderViewModel
import app.profile.ProfileState
import ua.com.soltetec.components.menu.MenuComponent
import ua.com.soltetec.components.menu.profile.UserProfileComponent
import ua.com.soltetec.components.menu.settings.notifications.NotificationSettingsComponent
import ua.com.soltetec.components.orders.create.NewOrderComponent
import ua.com.soltetec.models.settings.ClientSettings
import ui.menu.notifications.ViewModel as NotificationSettingsState

class SettingsHandler(val settings: ClientSettings, val kind: Int): Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = when(kind){
        0->MenuComponent.applyClientSettingsState(settings, p1 as MenuViewModel)
        1->UserProfileComponent.setupShowingClientLoyaltyState(settings, p1 as ProfileState)
        2->NotificationSettingsComponent.applyClientSettings(settings, p1 as NotificationSettingsState)
        3->NewOrderComponent.applyClientSettings(settings, p1 as OrderViewModel)
        else->settings
    }

}
