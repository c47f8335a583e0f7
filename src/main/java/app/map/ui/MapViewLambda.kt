/*
 * Update callback reapplying ChatLocationView2.applyToolbarPadding to the view with the state's
 * current value.
 */
package app.map.ui

import android.view.View
import androidx.compose.runtime.MutableIntState

class MapViewLambda(
    val state: MutableIntState,
) : (View) -> Unit {
    override fun invoke(view: View) {
        ChatLocationView2.applyToolbarPadding(view, state.intValue)
    }
}
