package app.compose.shapes

import ua.com.soltetec.components.common.description.FeatureDescriptionComponent

// Routes a channel value to the bound receiver; kind selects the callback.
class CallbackAdapter(private val receiver: Any, private val kind: Int) : Function1<Any, Unit> {
    /**
     * Kinds 0 and 1 need a FeatureDescriptionComponent receiver and any other kind needs a
     * FeatureDescriptionView, or the cast throws.
     */
    override fun invoke(value: Any) {
        when (kind) {
            0 -> (receiver as FeatureDescriptionComponent).onOptionsUpdate(value as Options)
            1 -> (receiver as FeatureDescriptionComponent).onViewAction(value as TooltipEvent)
            else -> (receiver as FeatureDescriptionView).updateViewModel(value as ViewModel2)
        }
    }
}
