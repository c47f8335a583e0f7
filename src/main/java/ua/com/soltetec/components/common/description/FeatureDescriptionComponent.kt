/*
 * Drives a description screen from its Input and reports when the screen is closed. On attach it
 * builds a ViewModel2 from the input, and onOptionsUpdate can later replace the options. A back
 * press and OnCloseTooltip both end in an Output carrying the input's tag on chanOut. Both
 * channels are lateinit and must be set before onAttached or any event.
 */
package ua.com.soltetec.components.common.description

import app.compose.shapes.Input
import app.compose.shapes.OnCloseTooltip
import app.compose.shapes.Options
import app.compose.shapes.Output
import app.compose.shapes.TooltipEvent
import app.compose.shapes.ViewModel2
import app.mvi.ChanViewAction
import app.mvi.Channel2
import app.mvi.ViewLifecycleAdapter

class FeatureDescriptionComponent(private val input: Input) : ViewLifecycleAdapter() {

    lateinit var chanViewModel: ChanViewAction<Any>
    lateinit var chanOut: ChanViewAction<Any>

    override fun onAttached() {
        super.onAttached()
        (chanViewModel as Channel2<ViewModel2>).update {
            onAttachedState(this, it)
        }
    }

    /**
     * Returns true so the back press counts as handled.
     */
    override fun onBack(): Boolean {
        (chanOut as Channel2<Output>).update {
            onBackState(this)
        }
        return true
    }

    fun onOptionsUpdate(options: Options) {
        (chanViewModel as Channel2<ViewModel2>).update {
            onOptionsUpdateState(options, it)
        }
    }

    fun onViewAction(action: TooltipEvent) {
        // A closed tooltip is handled exactly like a back press.
        when (action) {
            is OnCloseTooltip -> onBack()
        }
    }

    companion object {
        /**
         * Ignores the current state; the second constructor argument is left null.
         */
        private fun onAttachedState(component: FeatureDescriptionComponent, currentState: ViewModel2): ViewModel2 {
            return ViewModel2(
                component.input.options,
                null,
                title = component.input.title,
                description = component.input.description,
                backgroundColor = component.input.backgroundColor
            )
        }

        /**
         * Only the options change; the rest of the current state is kept.
         */
        fun onOptionsUpdateState(options: Options, currentState: ViewModel2): ViewModel2 {

            return currentState.copy(
                options = options
            )
        }

        private fun onBackState(component: FeatureDescriptionComponent): Output {
            return Output(component.input.tag)
        }

    }
}
