/*
 * Renders a retry error message on a single line, cut off with an ellipsis when too long, inside a
 * top-start aligned row. The caller's modifier decides the row's size and placement.
 */
package app.compose.alert

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import app.ui.components.AppText
import app.ui.components.contentColor
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.montserratSemiboldTextStyle18
import ua.com.soltetec.client.R

class ErrorLoadingContent {

    companion object {
        val Instance = ErrorLoadingContent()
    }

    /**
     * Declared as an operator extension on BoxScope, so inside a Box the shared Instance can be
     * called like a function with a modifier. The body itself does not use the BoxScope receiver.
     */
    @Composable
    operator fun BoxScope.invoke(contentModifier: Modifier) {
        Row(
            modifier = contentModifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val text = stringResource(R.string.terms_error_tryAgain)
            // The text color comes from the secondary outlined button style, so the message
            // matches that button's content color.
            val textColor = SecondaryOutlinedButtonStyle.INSTANCE.contentColor()
            val textStyle = montserratSemiboldTextStyle18
            val textOverflow = TextOverflow.Ellipsis
            AppText(
                text = text,
                color = textColor,
                style = textStyle,
                maxLines = 1,
                overflow = textOverflow
            )
        }
    }
}
