/*
 * Drives a custom alert: on attach it fills the view-model channel from the builder it was given,
 * and afterwards turns user actions and back presses into Out values on the output channel. Every
 * Out carries the builder's payload as tag and this component's id, so a listener can match a
 * result to the alert that produced it. componentId and both channels are lateinit and must be
 * assigned before onAttached, onViewAction or onBack runs, or the first access throws.
 */
package ua.com.soltetec.components.common.alert.custom.compose

import customalert.NoAction
import customalert.OnAction
import customalert.Out
import customalert.ViewAction
import customalert.ViewModel2
import customalert.ViewModelBuilder
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ViewLifecycleAdapter

class CustomAlertComponent(private val input: ViewModelBuilder) :
    ViewLifecycleAdapter() {

    companion object {
        /**
         * A back press reports -1 as actionId, the same value as a close with no action, so
         * actionId alone cannot tell these two apart.
         */
        private fun onBackOut(component: CustomAlertComponent, it: Out) =
            Out(actionId = -1, tag = component.input.payload, componentId = component.componentId)

        /**
         * The chosen action's id becomes actionId, and a null id falls back to -1; the cast to
         * OnAction holds because onViewAction calls this only from its OnAction branch.
         */
        private fun viewActionSelectOut(
            h: ViewAction,
            component: CustomAlertComponent,
            it: Out
        ) = Out(actionId = (h as OnAction).id ?: -1, tag = component.input.payload, componentId = component.componentId)

        private fun viewActionCloseOut(component: CustomAlertComponent, it: Out) =
            Out(actionId = -1, tag = component.input.payload, componentId = component.componentId)

        /**
         * The builder's fields go to copy by position, so their order must match the parameter
         * order of ViewModel2.copy; a null listItems becomes an empty list.
         */
        private fun attachedViewModel(component: CustomAlertComponent, viewModel: ViewModel2): ViewModel2 {
            val input = component.input
            return viewModel.copy(
                input.isCancelable,
                input.headerIcon,
                input.headerIconTint,
                input.headerIconSize,
                input.header,
                input.message,
                input.fullHeightButton,
                input.listItems ?: emptyList(),
                input.negativeButton,
                input.positiveButton
            )
        }
    }

    lateinit var componentId: String
    lateinit var chanViewModel: ChanViewAction<Any>
    lateinit var chanOut: ChanViewAction<Any>

    override fun onAttached() {
        // super runs first, then the model channel is updated; its current value must be a
        // ViewModel2 or the cast inside the lambda throws.
        super.onAttached()
        (chanViewModel as Channel2<Any>).update {
            attachedViewModel(this@CustomAlertComponent, it as ViewModel2)
        }
    }

    fun onViewAction(action: ViewAction) {
        // A ViewAction that is neither OnAction nor NoAction emits nothing, since this when has no
        // else branch.
        when (action) {
            is OnAction -> (chanOut as Channel2<Any>).update {
                viewActionSelectOut(action, this@CustomAlertComponent, it as Out)
            }

            is NoAction -> (chanOut as Channel2<Any>).update {
                viewActionCloseOut(this@CustomAlertComponent, it as Out)
            }
        }
    }

    override fun onBack(): Boolean {
        // A non-cancelable alert emits nothing on back, yet true is returned in both cases.
        if (input.isCancelable)
            (chanOut as Channel2<Any>).update {
                onBackOut(this@CustomAlertComponent, it as Out)
            }
        return true
    }
}
