/*
 * Builds the Compose UI of the quiz comment screen: a text field with a length counter, and a
 * bottom send button. Both functions only read state from QuizViewModel. Each edit, Send key or
 * button press becomes a CommentAction passed to onViewAction, and any state change is left to the
 * caller. On first composition the field is focused and the keyboard is shown after a short delay.
 */
package app.comment.quiz

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.AppTextField
import app.ui.components.DefaultButtonStyle
import app.ui.components.AppText
import app.ui.components.appTextButton
import app.ui.components.captionTextStyle
import app.ui.components.AppGroupComponents.divider
import ua.com.soltetec.client.R

internal class QuizCommentComposables {
    @Composable
    fun BottomContent(
        modifier: Modifier = Modifier,
        viewModel: QuizViewModel,
        onViewAction: (CommentAction) -> Unit
    ) = Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        divider(Modifier.fillMaxWidth())
        // Enabled only while viewModel.commentValid holds; the keyboard Send action below uses the
        // same check, so both paths emit CommentQuizDone under one rule.
        appTextButton(text = stringResource(R.string.buttons_send),
                      style = DefaultButtonStyle.INSTANCE,
                      enabled = viewModel.commentValid,
                      modifier = modifier
                          .fillMaxWidth()
                          .padding(16.dp),
                      onClick = { onViewAction(CommentQuizDone.INSTANCE) })
    }

    @Composable
    fun QuizCommentContent(
        modifier: Modifier = Modifier,
        viewModel: QuizViewModel,
        onViewAction: (CommentAction) -> Unit
    ) = Column(
        modifier = modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Remembered so the same requester survives recomposition and stays attached to the field
        // that the launched effect below focuses.
        val focusRequester = remember { FocusRequester() }
        val focusManager = LocalSoftwareKeyboardController.current

        // Tracks field focus only to pick the counter colour.
        val hasFocus = remember { mutableStateOf(value = false) }
        val maxLength = 200

        // The value comes only from viewModel.comment and edits go out as Comment actions, so the
        // shown text changes only when the caller supplies an updated view model.
        AppTextField(
            modifier = Modifier
                .heightIn(min = 112.dp)
                .fillMaxWidth()
                .onFocusChanged { hasFocus.value = it.isFocused }
                .focusRequester(focusRequester),
            viewModel.comment,
            label = viewModel.hint?.resolveComposable(),
            keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Sentences,
                imeAction = ImeAction.Send,
            ),
            keyboardActions = KeyboardActions(onSend = {
                if (viewModel.commentValid) onViewAction(CommentQuizDone.INSTANCE)
            }),
            onValueChange = {
                onViewAction(Comment(it))
            },
        )

        // Length is counted after trim, so outer spaces don't count: 205 characters with 10 outer
        // spaces gives 195 and no error colour. Above the limit the error colour wins regardless
        // of focus.
        val counterColor = when {
            viewModel.comment.trim().length > maxLength -> AppColor.error
            else -> if (hasFocus.value) AppColor.primaryColorOfTheme else AppColor.inactive
        }
        AppText(
            text = "${viewModel.comment.trim().length} / 200",
            style = captionTextStyle,
            modifier = Modifier
                .align(Alignment.End)
                .padding(top = 4.dp),
            color = counterColor
        )

        // Keyed on Unit, so it runs once when the content enters composition, not on each
        // recomposition; leaving and re-entering starts the delayed focus request again.
        LaunchedEffect(Unit) {
            FocusRequestCoroutine(focusRequester, focusManager)
        }
    }

}
