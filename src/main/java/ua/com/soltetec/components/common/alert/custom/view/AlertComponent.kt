/*
 * Connects a classic alert to its channels: on attach it builds a new AlertViewModel from the
 * AlertBuilder and does not use the value the model channel held, and later it reports button
 * actions and back presses as AlertOut values on the output channel. Each AlertOut carries the
 * action id, this component's id and the builder's messageArg. An action id of -1 stands for
 * dismissal and is emitted only when the builder is cancelable. componentId and both channels are
 * lateinit and must be set before the lifecycle calls reach them.
 */
package ua.com.soltetec.components.common.alert.custom.view

import alert.AlertBuilder
import alert.AlertOut
import alert.AlertViewModel
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ViewLifecycleAdapter

class AlertComponent(val input: AlertBuilder) : ViewLifecycleAdapter() {

    companion object {
        private fun attachedViewModel(component: AlertComponent, it: AlertViewModel): AlertViewModel {
            val input = component.input
            // messageString is always null here, so AlertView shows the resource message or, if
            // that is null too, hides the message text.
            return AlertViewModel(
                header = input.header,
                message = input.message,
                messageString = null,
                negativeButton = input.negativeButton,
                positiveButton = input.positiveButton,
                positiveButtonActionId = input.positiveButtonActionId,
                negativeButtonActionId = input.negativeButtonActionId,
                isCancelable = input.cancelable,
                viewResId = input.viewResId,
                view = input.view,
                viewVisibilities = input.viewVisibilities,
                viewStringArgs = input.viewStringArgs,
                viewListeners = input.viewListeners,
                viewIcons = input.viewIcons
            )
        }

        private fun backOut(component: AlertComponent, it: AlertOut) =
            AlertOut(-1, component.componentId, component.input.messageArg)

        private fun viewActionOut(i: Int, component: AlertComponent, it: AlertOut) =
            AlertOut(i, component.componentId, component.input.messageArg)
    }

    lateinit var componentId: String

    lateinit var chanModel: ChanViewAction<Any>
    lateinit var chanOut: ChanViewAction<Any>

    override fun onAttached() {
        super.onAttached()
        (chanModel as Channel2<Any>).update {
            attachedViewModel(this@AlertComponent, it as AlertViewModel)
        }
    }

    fun onViewAction(actionId: Int) {
        // A dismissal (-1) is dropped when the alert is not cancelable; any other id passes
        // through, e.g. actionId 1 becomes AlertOut(1, componentId, messageArg).
        if(actionId == -1 && !input.cancelable) return
        (chanOut as Channel2<Any>).update {
            viewActionOut(actionId, this@AlertComponent, it as AlertOut)
        }
    }

    override fun onBack(): Boolean {
        if (input.cancelable)
            (chanOut as Channel2<Any>).update {
                backOut(this@AlertComponent, it as AlertOut)
            }
        return true
    }
}
