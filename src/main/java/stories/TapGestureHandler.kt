/*
 * Maps taps on the story area to changes of tapCount. A tap on the left third lowers it and a tap
 * anywhere else raises it. A tap that ends a long press instead clears isPressed and sets tapCount
 * to 0. Every tap clears isPaused.
 */
package stories

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import app.session.PressHandler

private class TapGestureHandler(
    private val isPressed: MutableState<Boolean>,
    private val isPaused: MutableState<Boolean>,
    private val tapCount: MutableIntState
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        detectTapGestures(
            onLongPress = { isPressed.value = true },
            onPress = PressHandler(isPressed),
            onTap = {
                when {
                    isPressed.value -> {
                        isPressed.value = false
                        tapCount.intValue = 0
                    }
                    // An even count moves by one and an odd count by three, so from 2 a left tap
                    // gives 1, and from 1 a left tap gives -2.
                    it.x < size.width * 0.33f -> if (tapCount.intValue % 2 == 0) tapCount.intValue-- else tapCount.intValue -= 3
                    else -> if (tapCount.intValue % 2 == 0) tapCount.intValue++ else tapCount.intValue += 3
                }
                isPaused.value = false
            }
        )
    }
}
