/*
 * Carries what the tooltip view shows: border options, an optional title icon id, title,
 * description and background colour. Every field has a default, so ViewModel2() is the empty state
 * the factory seeds. Options start null, and the border drawing and tooltip measuring read them
 * with !!, so they must be set first. toString labels the object ViewModel.
 */
package app.compose.shapes

import androidx.compose.ui.graphics.Color
import app.session2.ImmutableStringArgs
import app.theme.AppColor

data class ViewModel2(
    val options: Options? = null,
    val titleIcon: Int? = null,
    val title: ImmutableStringArgs = ImmutableStringArgs.EMPTY,
    val description: ImmutableStringArgs = ImmutableStringArgs.EMPTY,
    val backgroundColor: Color = AppColor.primaryColorOfTheme
) {
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("ViewModel(options=")
        sb.append(options)
        sb.append(", titleIcon=")
        sb.append(titleIcon)
        sb.append(", title=")
        sb.append(title)
        sb.append(", description=")
        sb.append(description)
        sb.append(", backgroundColor=")
        sb.append(backgroundColor)
        sb.append(")")
        return sb.toString()
    }
}
