/*
 * Maps an incoming value to a result chosen by kind. Kind 0 passes the bound options and a
 * ViewModel2 to FeatureDescriptionComponent.onOptionsUpdateState. Kind 1 requires a MenuAction and
 * yields ShowProfileDescription for the bound options. Any other kind requires Options and returns
 * the bound options. A value of the wrong type throws ClassCastException.
 */
package app.compose.shapes

import app.menu.MenuAction
import app.menu.ShowProfileDescription
import ua.com.soltetec.components.common.description.FeatureDescriptionComponent

class ArgumentAdapter(private val options: Options, private val kind: Int) : Function1<Any, Any> {
    override fun invoke(value: Any): Any {
        return when (kind) {
            0 -> FeatureDescriptionComponent.onOptionsUpdateState(options, value as ViewModel2)
            1 -> {
                value as MenuAction
                ShowProfileDescription(options)
            }
            // The loyalty screen's options update: the new options replace the current ones.
            else -> options.also { value as Options }
        }
    }
}
