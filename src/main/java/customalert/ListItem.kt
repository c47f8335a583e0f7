/*
 * A list row with an optional icon and action id, whose two colors default to theme values.
 */
package customalert

import androidx.compose.ui.graphics.Color
import app.session2.StringArgs
import app.theme.AppColor

data class ListItem(
    val icon: Int?,
    val text: StringArgs,
    val actionId: Int?,
    val contentPrimaryColor: Color = AppColor.contentPrimary,
    val startIconTint: Color = AppColor.iconTint
)
