/*
 * Renders the localized order-options label as a composable object that takes a Modifier, styled
 * by the given palette and capped at maxLines.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import ua.com.soltetec.client.R

class OrderDetailsOptionsText(
    private val palette: ButtonStyleSpec,
    private val selected: Boolean,
    private val maxLines: Int
) : @Composable (Modifier) -> Unit {

    @Composable
    override fun invoke(modifier: Modifier) {
        // When selected, the label uses the palette's content colour. Otherwise it uses the
        // palette's disabled content colour, so the label dims when not chosen.
        AppText(
            modifier = modifier,
            text = stringResource(R.string.ui_order_details_options),
            maxLines = maxLines,
            style = palette.textStyle(),
            color = if (selected) palette.contentColor()
            else palette.disabledContentColor()
        )
    }
}
