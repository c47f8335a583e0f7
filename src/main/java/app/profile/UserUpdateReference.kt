/*
 * Adapts the two-argument user-change callback, forwarding previous and current User to the
 * component's onUserUpdate.
 */
package app.profile

import ua.com.soltetec.components.menu.profile.UserProfileComponent
import ua.com.soltetec.models.User

class UserUpdateReference(private val component: UserProfileComponent) : Function2<User, User, Unit> {
    override fun invoke(prev: User, current: User) {
        component.onUserUpdate(prev, current)
    }
}
