/*
 * Wraps either an order comment or an annotated string as a composable that draws it as text,
 * using the style's text style, the line limit and the enabled or disabled colour. Only the public
 * constructors call the private one, and each sets the kind tag to match the type of data it
 * passes. The casts in invoke therefore hold.
 */
package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import ua.com.soltetec.models.order.OrderComment

// kind 0 renders an order comment, any other kind an annotated string
class ListItemContent private constructor(
    val kind: Int,
    val colors: ButtonStyleSpec,
    val enabled: Boolean,
    val maxLines: Int,
    val data: Any
) : @Composable (Modifier) -> Unit {
    /**
     * Tags the data as kind 1, which is handled by the else branch of invoke.
     */
    constructor(
        colors: ButtonStyleSpec,
        enabled: Boolean,
        data: AnnotatedString,
        maxLines: Int
    ) : this(1, colors, enabled, maxLines, data)

    constructor(
        data: OrderComment,
        colors: ButtonStyleSpec,
        enabled: Boolean,
        maxLines: Int
    ) : this(0, colors, enabled, maxLines, data)

    @Composable
    override fun invoke(modifier: Modifier) {
        when (kind) {
            // Only the comment text of the order comment is shown.
            0 -> AppText(
                text = (data as OrderComment).comment,
                modifier = modifier,
                color = if (enabled) colors.contentColor() else colors.disabledContentColor(),
                style = colors.textStyle(),
                maxLines = maxLines
            )

            else -> AppText(
                text = data as AnnotatedString,
                modifier = modifier,
                color = if (enabled) colors.contentColor() else colors.disabledContentColor(),
                style = colors.textStyle(),
                maxLines = maxLines
            )
        }
    }
}
