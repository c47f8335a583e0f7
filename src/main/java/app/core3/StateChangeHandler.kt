/*
 * Combines three change callbacks into one two-argument function value, chosen by the integer
 * given at construction. 0 forwards a user change and 1 forwards a city change to MainComponent.
 * Any other value treats receiver as MainView and compares two Settings. The result is always
 * Unit.
 */
package app.core3

import ua.com.soltetec.components.MainComponent
import ua.com.soltetec.components.MainView
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.User
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.settings.Settings

class StateChangeHandler(private val receiver: Any, val name : Int) : (Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?) : Any {
        when (name) {
            1 -> (receiver as MainComponent).onCityChanged(p1 as CitySelection, p2 as CitySelection)
            0 -> (receiver as MainComponent).onUserChanged(p1 as User, p2 as User)
            else -> {
                val settings = p1 as Settings
                val oldSettings = p2 as Settings
                val view = receiver as MainView
                // Nothing happens unless the lock-screen setting changed. Going from false to true
                // with one active saved order sets the flag to true; going from true to false sets
                // it to false without checking the orders.
                if (settings.showActiveOrdersOnLockScreen != oldSettings.showActiveOrdersOnLockScreen) {
                    // Shown on the lock screen only while the setting is on and some saved order is active
                    var hasActiveOrder = false
                    if (settings.showActiveOrdersOnLockScreen) {
                        hasActiveOrder = view.chanSavedOrders.value.firstOrNull { (it as Order).isActive() } != null
                    }
                    view.setSecureFlag(hasActiveOrder)
                }
            }
        }
        return Unit
    }
}
