/*
 * Routes a callback value for NotificationSettingsView: kind 0 wraps a ViewAction and updates
 * chanViewAction, and other kinds call onBack.
 */
package ui.menu.notifications

import app.privitro.ReasonActionLambda
import app.mvi.Channel2

class ActionHandler(

    private val owner: NotificationSettingsView,
    private val kind: Int

) : Function1<Any, Unit> {

    override fun invoke(value: Any) {
        when (kind) {
            0 -> (owner.chanViewAction as Channel2<Any>).update(ReasonActionLambda(value as ViewAction, 22))
            else -> owner.onBack()
        }
    }
}
