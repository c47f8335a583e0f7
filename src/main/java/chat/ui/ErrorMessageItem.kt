package chat.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.IntSize
import ua.com.soltetec.models.order.chat.ChatMessage

/**
 * A failed message whose resend menu is shown, with the size and position of its bubble. EMPTY
 * shows no menu.
 */
data class ErrorMessageItem(
    @JvmField val message: ChatMessage?,
    val size: IntSize,
    val offset: Offset,
) {
    /**
     * True while a message's menu is shown, that is while its bubble has a size.
     */
    fun hasNonZeroBounds(): Boolean = size != IntSize.Zero

    companion object {
        @JvmField
        val EMPTY = ErrorMessageItem(null, IntSize.Zero, Offset.Zero)
    }
}
