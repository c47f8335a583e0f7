/*
 * Provides the Compose pieces of an email edit screen: a reusable text field with a length cap,
 * error line and counter, a save bar, and content that connects them to EditEmailFieldViewModel.
 * Text flows one way: each accepted edit goes out as an UpdateField action through onViewAction,
 * and the view model's email comes back in as the field's value. Caret and composition live in
 * local state, so they survive recompositions that rebuild the field from a plain String. Saving
 * is sent as SaveEvent from both the keyboard's Done key and the button. Focus and the keyboard
 * are requested when shouldRequestFocus turns true, and onKeyboardOpened reports completion.
 */
package editemail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import app.ui.components.AppTextField
import app.ui.components.DefaultButtonStyle
import app.ui.components.TrailingButton
import app.ui.components.appTextButton
import kotlinx.coroutines.delay
import ua.com.soltetec.client.R

/**
 * The class holds no state; its composables are reached only through the companion object.
 */
internal class EditEmailFieldView {

    companion object {

        @Composable
        fun BaseTextField(
            modifier: Modifier = Modifier,
            value: String,
            label: String,
            trailingIcon: TrailingButton? = null,
            maxLength: Int = Int.MAX_VALUE,
            keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
            visualTransformation: VisualTransformation = VisualTransformation.None,
            lines: Int = 1,
            errorText: String? = null,
            onDone: () -> Unit,
            onValueChange: (String) -> Unit
        ) {
            // The caller passes only a String, so each recomposition builds a new TextFieldValue;
            // these remembered ranges keep the caret and IME composition from resetting. While
            // null, the caret sits at the end of the text, so value "ab" gives TextRange(2).
            var tfvSelection by remember { mutableStateOf<TextRange?>(null) }
            var tfvComposition by remember { mutableStateOf<TextRange?>(null) }

            Column(
                modifier = modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            ) {
                // Only the Done action is handled; any other IME action does nothing here.
                val actions = KeyboardActions(onDone = { onDone() })

                AppTextField(
                    modifier = Modifier.fillMaxWidth(),
                    value = TextFieldValue(
                        text = value,
                        selection = tfvSelection ?: TextRange(value.length),
                        composition = tfvComposition
                    ),
                    label = label,
                    trailingIcon = trailingIcon,
                    isError = errorText != null,
                    keyboardOptions = keyboardOptions,
                    keyboardActions = actions,
                    visualTransformation = visualTransformation,
                    singleLine = lines == 1,
                    minLines = lines,
                    maxLines = lines,
                    onValueChange = { newValue ->
                        // Input longer than maxLength is ignored
                        if (newValue.text.length <= maxLength) {
                            // A rejected edit also leaves the stored selection untouched, so the
                            // caret stays where it was and the field keeps showing the previous
                            // value.
                            tfvSelection = newValue.selection
                            tfvComposition = newValue.composition
                            // Moves of the caret or selection alone change only local state and
                            // never reach the caller, so the caller gets no action when the user
                            // just taps inside the text.
                            if (newValue.text != value) {
                                onValueChange(newValue.text)
                            }
                        }
                    }
                )

                ConstraintLayout(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, top = 4.dp)
                ) {
                    // Both references are created on every pass, even when neither text below is
                    // shown.
                    val (errorRef, counterRef) = createRefs()
                    // The error line appears exactly when the field is marked as an error, because
                    // both use errorText != null.
                    if (errorText != null) {
                        Text(
                            text = errorText,
                            modifier = Modifier.constrainAs(errorRef) {
                                start.linkTo(parent.start)
                                top.linkTo(parent.top)
                            }
                        )
                    }
                    // Int.MAX_VALUE, the default, means no cap, so the counter shows only for an
                    // explicit limit: for example 5 characters with maxLength 50 shows "5/50".
                    if (maxLength != Int.MAX_VALUE) {
                        Text(
                            text = "${value.length}/$maxLength",
                            modifier = Modifier.constrainAs(counterRef) {
                                end.linkTo(parent.end)
                                top.linkTo(parent.top)
                            }
                        )
                    }
                }
            }
        }

        /**
         * Shows one full-width save button that sends SaveEvent; the caller decides through
         * enabled whether it can be pressed.
         */
        @Composable
        fun BottomBar(
            modifier: Modifier = Modifier,
            enabled: Boolean,
            onViewAction: (EditEmailAction) -> Unit
        ) {
            Column(
                modifier = modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                appTextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(16.dp),
                    text = stringResource(R.string.buttons_save),
                    style = DefaultButtonStyle.INSTANCE,
                    enabled = enabled,
                    onClick = { onViewAction(SaveEvent.INSTANCE) }
                )
            }
        }

        @Composable
        fun UpdateEmailFieldContent(
            modifier: Modifier = Modifier,
            viewModel: EditEmailFieldViewModel,
            onViewAction: (EditEmailAction) -> Unit,
            shouldRequestFocus: Boolean,
            onKeyboardOpened: () -> Unit
        ) {
            // The requester is remembered so the same instance stays attached across
            // recompositions, and it is attached through the modifier handed to BaseTextField.
            val focusRequester = remember { FocusRequester() }
            val keyboardController = LocalSoftwareKeyboardController.current

            BaseTextField(
                modifier = modifier.focusRequester(focusRequester),
                value = viewModel.email,
                label = stringResource(R.string.ui_profile_edit_enterYourEmail),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Email,
                    imeAction = ImeAction.Done,
                ),
                errorText = if(viewModel.isFieldValid) null else stringResource(R.string.ui_profile_edit_invalidEmail),
                onDone = { onViewAction(SaveEvent.INSTANCE) },
                onValueChange = { onViewAction(UpdateField(it)) }
            )

            // Keyed on the flag, the effect restarts each time the flag changes, but only a change
            // to true requests focus and the keyboard.
            LaunchedEffect(shouldRequestFocus) {
                if(shouldRequestFocus) {
                    try {
                        focusRequester.requestFocus()
                        // The keyboard is shown 100 ms after the focus request, and
                        // onKeyboardOpened runs only after show(). If an exception is thrown
                        // before that point, it is printed and the callback is skipped.
                        delay(100)
                        keyboardController?.show()
                        onKeyboardOpened()
                    } catch(e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
