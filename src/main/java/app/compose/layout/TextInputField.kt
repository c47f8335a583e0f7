/*
 * Plain text field state; the defaults give one empty line with no length limit.
 */
package app.compose.layout

data class TextInputField(val value: String = "", val maxLength: Int = Int.MAX_VALUE, val lines: Int = 1) : FieldState() {
    override fun toString() = "Text(value=$value, maxLength=$maxLength, lines=$lines)"
}
