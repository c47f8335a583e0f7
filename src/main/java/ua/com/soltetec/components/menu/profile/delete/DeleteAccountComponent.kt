/*
 * Screen component for account deletion. A confirm action shows loading and runs the async delete.
 * When the callback's response is null, it logs the user out, signals chanUnauthorized and then
 * either binds the PriviTro child or emits a finished event. The child later reports through
 * onPriviTroOut, which unbinds it, logs the reason and emits the finished event. All the channels,
 * the async action, the child holder and the city state are lateinit and must be set before any
 * view action arrives.
 */
package ua.com.soltetec.components.menu.profile.delete

import analytics.AnalyticsTracker
import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import app.constants.AppFlavor
import app.core3.MainAction
import mainscreen.MainActions
import account.delete.DeleteAccountAction
import deleteaccount.DeleteAccountBackAction
import deleteaccount.DeleteAccountConfirmAction
import account.delete.DeleteAccountEvent
import account.delete.DeleteAccountViewAction
import app.privitro.DeleteAccountOut
import app.mvi.ChanViewAction
import app.mvi.ChanViewAction as Channel
import app.mvi.ChildComponent
import app.mvi.ChildComponent as ChildHolder
import app.mvi.ExecutableAction
import app.mvi.StateHolder
import app.mvi.ViewLifecycleAdapter
import ua.com.soltetec.models.CitySelection

@StabilityInferred(parameters = 0)
class DeleteAccountComponent : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<DeleteAccountAction>

    lateinit var chanOut: ChanViewAction<DeleteAccountEvent>

    lateinit var chanUnauthorized: ChanViewAction<Unit>

    lateinit var chanMainActions: ChanViewAction<MainAction>

    /**
     * The callback gets a response and a result, and only a null response leads on to logout and
     * the exit paths.
     */
    lateinit var asyncDeleteAccount: ExecutableAction<Unit, Any>

    lateinit var childPriviTro: ChildComponent<Any?>

    lateinit var stateCity: StateHolder<CitySelection>

    /**
     * Loading is switched off first in the callback, so it clears whatever the response is. A
     * non-null response stops here, with the screen left open.
     */
    private fun deleteAccount() {
        (chanViewModel as Channel<DeleteAccountAction>).update { it.startLoading() }

        asyncDeleteAccount.execute(Unit) { response, result ->
            (chanViewModel as Channel<DeleteAccountAction>).update { it.stopLoading() }
            // The main actions become MainActions.Logout and chanUnauthorized fires before any
            // output is chosen.
            if (response == null) {
                (chanMainActions as Channel<MainAction>).update { it.resetState() }
                (chanUnauthorized as Channel<Unit>).update { Unit }

                val currentWhiteLabel = AppFlavor.current
                val countryCode = (stateCity as Channel<CitySelection>).value.city.countryCode
                // Only the ON_TAXI flavor with a city whose country code is "UA" binds the child.
                // For example, an ON_TAXI user in a "PL" city, or any other flavor in a "UA" city,
                // gets DeleteAccountEvent(true) at once.
                if (currentWhiteLabel == AppFlavor.ON_TAXI && countryCode == "UA") {
                    (childPriviTro as ChildHolder<Any?>).bind(Unit)
                } else {
                    (chanOut as Channel<DeleteAccountEvent>).update { it.mapToTrue() }
                }
            }
        }
    }

    fun onViewAction(action: DeleteAccountViewAction) {
        when (action) {
            is DeleteAccountBackAction -> onBack()
            is DeleteAccountConfirmAction -> deleteAccount()
        }
    }

    /**
     * Emits false, so the output tells a back exit apart from a finished deletion, which emits
     * true.
     */
    override fun onBack(): Boolean {
        (chanOut as Channel<DeleteAccountEvent>).update { it.onBackFalse() }
        return true
    }

    /**
     * A null reason skips logging entirely, even if a comment is present, but the event with true
     * is still emitted.
     */
    fun onPriviTroOut(out: DeleteAccountOut) {
        (childPriviTro as ChildHolder<Any?>).unbind()

        out.reason?.let {
            AnalyticsTracker.logEvent(
                "AccountDeletedReason",
                Bundle().apply {
                    putString("reason", it)

                    out.comment?.let { comment ->
                        putString("comment", comment)
                    }
                }
            )
        }

        (chanOut as Channel<DeleteAccountEvent>).update { it.onReasonSelectedTrue() }
    }

    companion object {

        private fun DeleteAccountAction.startLoading() = copy(
            isLoading = true
        )

        private fun DeleteAccountEvent.onBackFalse() =
            DeleteAccountEvent(false)

        private fun DeleteAccountAction.stopLoading() = copy(
            isLoading = false
        )

        private fun DeleteAccountEvent.mapToTrue() =
            DeleteAccountEvent(true)

        /**
         * Ignores the current action and always yields MainActions.Logout.
         */
        private fun MainAction.resetState(): MainAction = MainActions.Logout

        private fun DeleteAccountEvent.onReasonSelectedTrue() =
            DeleteAccountEvent(true)
    }

}
