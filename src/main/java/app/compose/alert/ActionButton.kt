package app.compose.alert

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appButton

/**
 * The "try again" button of a screen whose content failed to load; [onRetry] loads it again.
 */
object ActionButton {

    @Composable
    operator fun invoke(modifier: Modifier = Modifier, onRetry: () -> Unit) = Content(modifier, onRetry)

    /** The button centred in the box that [modifier] gives. */
    @JvmStatic
    @Composable
    fun Content(modifier: Modifier = Modifier, onRetry: () -> Unit) {
        Box(modifier, contentAlignment = Alignment.Center) {
            AltContent(Modifier, onRetry)
        }
    }

    /** The button alone, laid out by [modifier]. */
    @JvmStatic
    @Composable
    fun AltContent(modifier: Modifier = Modifier, onRetry: () -> Unit) {
        appButton(
            modifier = modifier,
            style = SecondaryOutlinedButtonStyle.INSTANCE,
            onClick = onRetry,
            content = { contentModifier -> with(ErrorLoadingContent.Instance) { invoke(contentModifier) } }
        )
    }
}
