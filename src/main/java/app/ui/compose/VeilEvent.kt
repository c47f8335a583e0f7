package app.ui.compose

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Opens or closes the veil that [composedWithDelegate] draws over its content.
 */
sealed class VeilEvent {

    /** Veils the content, leaving a hole at [offset]. */
    class open(val offset: Offset) : VeilEvent()

    /** Lifts the veil, then calls [onComplete]. */
    class close(val onComplete: () -> Unit) : VeilEvent()
}

/** The veil events that [composedWithDelegate] collects. */
object veil {
    val events = MutableSharedFlow<VeilEvent>(extraBufferCapacity = 1)
}

/** Scope that collects [veil] events. */
val blurAnimationScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

/** Color of the hole cut out of the veil; any opaque color cuts it, black is taken. */
fun veilFloatArgs(index: Int): Color = Color.Black
