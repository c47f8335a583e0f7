/*
 * Draws the feedback comment screen as two composables that keep no comment text of their own and
 * report input only through callbacks. FeedbackBottomContent shows a divider and a send button,
 * and the caller controls whether that button is enabled. FeedbackCommentContent shows a centered
 * title and a fixed-height text field whose value is the text argument. Each edit goes to
 * onTextChange and is then sent as UpdateCommentAction. The field's border follows its focus, and
 * after a short delay the field takes focus and opens the soft keyboard.
 */
package app.feedback.rating

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.theme.AppColor
import app.ui.components.AppGroupComponents
import app.ui.components.AppText
import app.ui.components.montserratBoldTextStyle20
import app.ui.components.DefaultButtonStyle
import app.ui.components.appTextButton
import kotlinx.coroutines.delay

class FeedbackCommentScreen {

    @Composable
    fun FeedbackBottomContent(
        modifier: Modifier = Modifier,
        enabled: Boolean,
        onViewAction: (FeedbackCommentViewAction) -> Unit
    ) {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppGroupComponents.divider(Modifier.fillMaxWidth())

            // enabled is passed through unchanged, so the caller alone decides when sending is
            // allowed; every click sends the same shared RatingSubmitted.INSTANCE.
            appTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                text = stringResource(ua.com.soltetec.client.R.string.buttons_send),
                style = DefaultButtonStyle.INSTANCE,
                enabled = enabled,
                onClick = { onViewAction(RatingSubmitted.INSTANCE) }
            )
        }
    }

    @Composable
    fun FeedbackCommentContent(
        modifier: Modifier = Modifier,
        text: String,
        onTextChange: (String) -> Unit,
        onViewAction: (FeedbackCommentViewAction) -> Unit
    ) {
        // Set to the field's hasFocus by onFocusChanged below; it picks the border width and
        // color, and remember keeps it across recompositions.
        val dragInteraction = remember { mutableStateOf(false) }
        // Remembered so that the requester the effect calls after its delay is the same one
        // attached to the field through focusRequester.
        val focusRequester: FocusRequester = remember { FocusRequester() }
        val keyboardController = LocalSoftwareKeyboardController.current

        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            AppText(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(ua.com.soltetec.client.R.string.ui_order_evaluation_whatToChange),
                style = montserratBoldTextStyle20,
                textAlign = TextAlign.Center
            )

            // The field is controlled: it always shows text, so an edit appears only after the
            // caller passes the new string back in. Modifier order matters here: the first padding
            // is an outer margin, the border is drawn inside it, the second padding spaces the
            // text from the border, and the 86 dp height applies to the text area.
            BasicTextField(value = text,
                onValueChange = {
                    onTextChange(it)
                    onViewAction(UpdateCommentAction(it))
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
                    .border(
                        width = if (dragInteraction.value) 2.dp else 1.dp,
                        color = when {
                            // A focused field gets a 2 dp border in the theme's primary color; an
                            // unfocused one gets 1 dp in paletteLowerW.
                            dragInteraction.value -> AppColor.primaryColorOfTheme
                            else -> AppColor.paletteLowerW
                        },
                        shape = RoundedCornerShape(4.dp)
                    )
                    .onFocusChanged { dragInteraction.value = it.hasFocus }
                    .padding(16.dp)
                    .height(86.dp)
                    .focusRequester(focusRequester),
                textStyle = TextStyle.Default.copy(
                    color = AppColor.paletteJ,
                    fontSize = 16.sp,
                    fontFamily = FontFamily(Font(ua.com.soltetec.client.R.font.ibmplexsans_text)),
                    textAlign = TextAlign.Start,
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                cursorBrush = SolidColor(AppColor.primaryColorOfTheme)
            )

            // Focus the field and open the keyboard shortly after the content appears
            LaunchedEffect(Unit) {
                // LaunchedEffect(Unit) runs once when this content enters composition; if the
                // content leaves within the 300 ms, the coroutine is cancelled and neither focus
                // nor the keyboard is requested.
                delay(300)
                focusRequester.requestFocus()
                // The keyboard controller can be null, and then only focus is requested.
                keyboardController?.show()
            }
        }
    }
}
