package app.ui.dimens

import android.content.res.Configuration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Minimum heights of list items; screens lower than 600dp get the compact sizes.
 */
class ListItemDimens(val singleLineMinHeight: Dp, val twoLinesMinHeight: Dp)

/** The [ListItemDimens] for [configuration]. */
fun listItemDimens(configuration: Configuration): ListItemDimens =
    if (configuration.screenHeightDp < 600) ListItemDimens(48.dp, 64.dp) else ListItemDimens(56.dp, 72.dp)
