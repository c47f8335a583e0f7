package app.profile

import customalert.Out
import ua.com.soltetec.components.menu.profile.UserProfileComponent
import ua.com.soltetec.models.settings.ClientSettings

/**
 * One class serves several callbacks, and kind is fixed at construction. A value of the wrong type
 * for the chosen kind throws on the cast.
 */
class UserProfileCallback(private val component: UserProfileComponent, private val kind: Int) : Function1<Any?, Unit> {
    // kind selects which of the component's handlers receives the value
    override fun invoke(p1: Any?) {
        // Every kind other than 0 to 3 falls through to the settings branch, which is the only one
        // that accepts null.
        when (kind) {
            0 -> {
                val out = p1 as Out
                // only alerts addressed to this component are handled
                if (out.tag == UserProfileComponent::class.java.name) {
                    component.onCustomAlertOut(out)
                }
            }
            1 -> component.onViewAction(p1 as ProfileViewAction)
            2 -> component.onTextReceived(p1 as String)
            3 -> component.onTextSubmitted(p1 as String)
            else -> component.setupShowingByClientSettings(p1 as ClientSettings?)
        }
    }
}
