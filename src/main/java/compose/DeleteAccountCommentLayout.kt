/*
 * Draws a comment form and a save button. The form is a text field, a character counter and
 * delayed auto-focus. Neither function stores the comment. Each keystroke leaves as a Comment
 * action, and the field shows whatever ViewModel the caller passes next. The only local state is a
 * focus flag that colors the counter.
 */
package compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.DefaultButtonStyle
import app.ui.components.AppText
import app.ui.components.AppTextField
import app.ui.components.appTextButton
import app.ui.components.captionTextStyle
import kotlinx.coroutines.delay
import ua.com.soltetec.client.R

class DeleteAccountCommentLayout {
    @Composable
    fun BottomContent(
        modifier: Modifier = Modifier,
        viewModel: ViewModel,
        onViewAction: (ViewAction) -> Unit,
    ) {
        // Enabled only while ViewModel.valid holds, so an empty or over-200-character comment
        // disables it; a click emits ContentState.INSTANCE, not the text.
        appTextButton(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            text = stringResource(R.string.buttons_save),
            style = DefaultButtonStyle.INSTANCE,
            enabled = viewModel.valid,
            onClick = { onViewAction(ContentState.INSTANCE) }
        )
    }

    @Composable
    fun DeleteAccountCommentContent(
        modifier: Modifier = Modifier,
        viewModel: ViewModel,
        onViewAction: (ViewAction) -> Unit
    ) {
        Column(
            modifier = modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // remember keeps one FocusRequester across recompositions, so the effect below focuses
            // the same requester attached to the field.
            val focusRequester = remember { FocusRequester() }
            val keyboard = LocalSoftwareKeyboardController.current

            // Set by onFocusChanged and read only to pick the counter color.
            val isFocused = remember { mutableStateOf(false) }

            // value comes from the model, so the text changes only after the Comment action leads
            // to a new ViewModel.
            AppTextField(
                modifier = Modifier
                    .height(112.dp)
                    .fillMaxWidth()
                    .onFocusChanged { isFocused.value = it.isFocused }
                    .focusRequester(focusRequester),
                value = viewModel.comment,
                label = stringResource(R.string.ui_profile_accountDeleted_commentLabel),
                onValueChange = { onViewAction(Comment(it)) }
            )

            AppText(
                modifier = Modifier
                    .align(Alignment.End)
                    .padding(top = 4.dp),
                text = "${viewModel.comment.length} / 200",
                color = when {
                    // The length check comes first, so 201 characters show red even while focused;
                    // exactly 200 is not an error.
                    viewModel.comment.length > 200 -> AppColor.errorRed
                    isFocused.value -> AppColor.primaryColorOfTheme
                    else -> AppColor.textSecondary
                },
                style = captionTextStyle
            )

            // Keyed on Unit, so this runs once per entry into composition: after 350 ms it focuses
            // the field and shows the keyboard when a controller exists.
            LaunchedEffect(Unit) {
                delay(350)
                focusRequester.requestFocus()
                keyboard?.show()
            }
        }
    }
}
