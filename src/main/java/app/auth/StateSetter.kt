/*
 * One callback class serves many UI handlers. Its kind picks a branch that casts the incoming
 * value to the type that branch expects and writes it, or something derived from it, into the
 * shared MutableState. Every branch returns Unit except kind 3, which reads the state back as an
 * IntOffset. Kinds sharing an input type act alike: focus branches store isFocused, layout
 * branches store the measured size, and coil image Success or Loading states store true. A value
 * of the wrong type throws ClassCastException, so an instance must only be attached to a callback
 * of its kind's type.
 */
package app.auth

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.toSize
import coil3.compose.AsyncImagePainter.State.Success as ClickEvent
import coil3.compose.AsyncImagePainter.State.Loading as TapEvent
import app.trips.ui.ExpandedItem
import chat.ui.ErrorMessageItem
import kotlin.math.roundToInt

class StateSetter(
    private val state: MutableState<Any>,
    private val kind: Int
) : (Any) -> Any {
    override fun invoke(f: Any): Any { when (kind) {
        0 -> {
            f as FocusState
            state.value = f.isFocused
            return Unit
        }

        1 -> {
            f as String
            state.value = f
            return Unit
        }

        2 -> {
            f as LayoutCoordinates
            // size is the measured IntSize in whole pixels, replacing any earlier value.
            state.value = f.size
            return Unit
        }

        3 -> {
            f as Density
            // Only reads: the state must already hold an IntOffset or this throws; the Density
            // itself is not used.
            return state.value as IntOffset
        }

        4 -> {
            f as FocusState
            state.value = f.isFocused
            return Unit
        }

        5 -> {
            f as FocusState
            state.value = f.isFocused
            return Unit
        }

        6 -> {
            f as LayoutCoordinates
            state.value = f.size
            return Unit
        }

        7 -> {
            f as LayoutCoordinates
            state.value = f.size
            return Unit
        }

        8 -> {
            f as LayoutCoordinates
            state.value = f.size
            return Unit
        }

        9 -> {
            f as Offset
            // Any Offset sets the flag to false, whatever its coordinates.
            state.value = false
            return Unit
        }

        10 -> {
            f as FocusState
            state.value = f.isFocused
            return Unit
        }

        11 -> {
            f as Int
            state.value = f
            return Unit
        }

        12 -> {
            f as Float
            state.value = f
            return Unit
        }
        
        13 -> {
            f as LayoutCoordinates
            state.value = f.size
            return Unit
        }

        14 -> {
            // A coil Success state sets the flag to true; the painter and result inside it are not
            // read.
            f as ClickEvent
            state.value = true
            return Unit
        }
        
        15 -> {
            f as TextLayoutResult
            // The whole TextLayoutResult is stored, so readers can query line and glyph positions
            // later.
            state.value = f
            return Unit
        }
        
        16 -> {
            f as ClickEvent
            state.value = true
            return Unit
        }
        
        17 -> {
            f as ClickEvent
            state.value = true
            return Unit
        }

        18 -> {
            f as LayoutCoordinates
            state.value = f.size
            return Unit
        }

        19 -> {
            // A coil Loading state sets the flag to true in the same way as the Success branches.
            f as TapEvent
            state.value = true
            return Unit
        }

        20 -> {
            f as TapEvent
            state.value = true
            return Unit
        }

        21 -> {
            f as TapEvent
            state.value = true
            return Unit
        }

        22 -> {
            f as ClickEvent
            state.value = true
            return Unit
        }

        23 -> {
            f as FocusState
            state.value = f.isFocused
            return Unit
        }

        24 -> {
            f as ClickEvent
            state.value = true
            return Unit
        }

        25 -> {
            f as ExpandedItem
            state.value = f
            return Unit
        }

        26 -> {
            f as LayoutCoordinates
            // Center of the element in parent coordinates, rounded to whole pixels, stored under key 1
            val size = f.size.toSize()
            val position = f.positionInParent()
            // Example: position (10, 20) and size 30x41 give center (25, 40.5), which rounds to
            // IntOffset(25, 41).
            val center = Offset(
                position.x + size.width / 2f,
                position.y + size.height / 2f
            )
            val intOffset = IntOffset(center.x.roundToInt(), center.y.roundToInt())
            @Suppress("UNCHECKED_CAST")
            val currentOffset = (state.value as Map<Int, IntOffset>).toMutableMap()
            // Only key 1 is replaced; every other entry is kept as it was.
            currentOffset[1] = intOffset
            state.value = currentOffset
            return Unit
        }

        27 -> {
            f as ErrorMessageItem
            state.value = f
            return Unit
        }

        28 -> {
            f as Boolean
            state.value = f
            return Unit
        }

        else -> {
            // Every kind not listed, including negative ones, expects a Boolean just like kind 28.
            f as Boolean
            state.value = f
            return Unit
        }
    }
    }
}
