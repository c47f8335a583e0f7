/*
 * Declares the scope that pointer-input handlers run in, extending Density for unit conversion;
 * awaitPointerEventScope suspends, runs the block inside an AwaitPointerEventScope and returns its
 * result.
 */
package androidx.compose.ui.input.pointer

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize

public interface PointerInputScope : Density {

    public val size: IntSize

    public val extendedTouchPadding: Size
        get() = Size.Zero

    public val viewConfiguration: ViewConfiguration

    /**
     * By default reads give false and writes are dropped, so the flag has effect only where an
     * implementer overrides both accessors.
     */
    @ExperimentalComposeUiApi
    public var interceptOutOfBoundsChildEvents: Boolean
        get() = false
        set(_) {}

    public suspend fun <R> awaitPointerEventScope(block: suspend AwaitPointerEventScope.() -> R): R
}
