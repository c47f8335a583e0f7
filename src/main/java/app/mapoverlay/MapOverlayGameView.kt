/*
 * Hosts the map overlay's Compose content inside an AlertLayout and routes every action that
 * content raises to a ComponentActionAdapter bound to this view.
 */
package app.mapoverlay

import android.content.Context

import androidx.compose.runtime.Composable

import app.compose.alert.LifecycleComposeView
import app.dialog.ComponentActionAdapter
import app.mvi.ChanViewAction
import app.util.AlertLayout

class MapOverlayGameView(context: Context) : LifecycleComposeView(context) {

    private val viewActionListener = ComponentActionAdapter(this, 4)

    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var chanViewAction: ChanViewAction<Any>

    @Composable
    override fun Content() {
        AlertLayout {
            MapOverlayGameViewCompanion.MapOverlayGameContent { viewActionListener(it) }
        }
    }
}
