/*
 * Factory ignoring the context: applies toolbar padding from the state's value to the held view
 * and returns it.
 */
package app.map.ui

import android.content.Context
import android.view.View
import androidx.compose.runtime.MutableIntState

class ViewFactoryLambda(
    val target: View,
    val state: MutableIntState,
) : (Context) -> View {
    override fun invoke(context: Context): View {
        ChatLocationView2.applyToolbarPadding(target, state.intValue)
        return target
    }
}
