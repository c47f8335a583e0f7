/*
 * Title block data: optional icon id, title and subtitle text, and a Compose title color.
 */
package app.tripdetails

import androidx.compose.ui.graphics.Color
import app.session2.ImmutableStringArgs

data class TitleViewModel(
    val icon: Int?,
    val title: ImmutableStringArgs,
    val titleColor: Color,
    val subTitle: ImmutableStringArgs
)
