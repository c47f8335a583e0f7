/*
 * Turns one class into three single-argument callbacks, picked by kind and bound to either a
 * ConfirmUpdatesAlertComponent or a ConfirmUpdatesAlertView. The constructor runs kind through
 * owner, name and sig so that the reference metadata matches the chosen target. invoke casts the
 * receiver and the argument to that target's types before forwarding the call.
 */
package app.orders.updates

import android.media.RingtoneManager
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.core.content.ContextCompat
import kotlin.jvm.internal.FunctionReferenceImpl
import ua.com.soltetec.components.orders.accepted.updates.ConfirmUpdatesAlertComponent

// kind 0: view actions to the component, 1: view models to the view, 2: component actions to the view
class ConfirmUpdatesAlertAdapter(
    boundReceiver: Any?,
    val kind: Int,
) : FunctionReferenceImpl(1, boundReceiver, owner(kind), name(kind), sig(kind), 0), Function1<Any, Any?> {

    /**
     * A wrong receiver or value type for the kind fails with ClassCastException. Every kind other
     * than 0 or 1 takes the alert branch, and each call returns Unit.
     */
    override fun invoke(value: Any): Any? {
        when (kind) {
            0 -> (receiver as ConfirmUpdatesAlertComponent)
                .onViewAction(value as ConfirmUpdatesPresenter)

            1 -> (receiver as ConfirmUpdatesAlertView)
                .updateViewModel(value as ViewModel2)

            else -> {
                val action = value as CancelStatus
                val view = receiver as ConfirmUpdatesAlertView
                // Only the cancel singleton is handled; any other CancelStatus throws before any
                // sound or vibration.
                if (action != ConfirmUpdatesCancel.INSTANCE) {
                    throw NoWhenBranchMatchedException()
                }
                // Alert the user with the notification sound and a vibration pattern
                val ringtone = RingtoneManager.getRingtone(
                    view.context,
                    RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                )
                // getRingtone and getSystemService may give null, and the safe calls then skip
                // sound or vibration.
                ringtone?.play()
                val vibrator = ContextCompat.getSystemService(view.context, Vibrator::class.java)
                // Timings alternate off and on: wait 0, buzz 100, pause 200, buzz 300, pause 400,
                // buzz 500 ms, about 1.5 s in all; repeat -1 plays it once.
                val pattern = longArrayOf(0L, 100L, 200L, 300L, 400L, 500L)
                vibrator?.vibrate(VibrationEffect.createWaveform(pattern, -1))
            }
        }
        return Unit
    }

    companion object {
        private fun owner(k: Int) = when (k) {
            0 -> ConfirmUpdatesAlertComponent::class.java
            else -> ConfirmUpdatesAlertView::class.java
        }

        private fun name(k: Int) = when (k) {
            0 -> "onViewAction"
            1 -> "onRender"
            else -> "onComponentAction"
        }

        private fun sig(k: Int) = when (k) {
            0 -> "onViewAction(Lua/com/soltetec/components/orders/accepted/updates/ConfirmUpdatesAlertView\$ViewAction;)V"
            1 -> "onRender(Lua/com/soltetec/components/orders/accepted/updates/ConfirmUpdatesAlertComponent\$ViewModel;)V"
            else -> "onComponentAction(Lua/com/soltetec/components/orders/accepted/updates/ConfirmUpdatesAlertComponent\$ComponentAction;)V"
        }
    }
}
