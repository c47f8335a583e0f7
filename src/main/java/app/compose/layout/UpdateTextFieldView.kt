/*
 * Composables for a screen that edits one field: UpdateTextFieldContent reads the view model's
 * field and its validity flag, then picks an editor by the field's runtime type, using
 * BaseTextField for email and free text and PhoneTextField for phone numbers. Text is owned by the
 * caller: each edit becomes an UpdateFieldAction sent to onViewAction, and the new value comes
 * back as the field's value on the next recomposition. The keyboard Done action and BottomBar's
 * button both emit SaveAction.INSTANCE. Focus and the software keyboard are driven by two flags:
 * shouldRequest for the phone editor only, and focusEnabled for every kind.
 */
package app.compose.layout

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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout

import app.ui.components.AppTextField
import app.ui.components.TrailingButton
import app.ui.components.DefaultButtonStyle
import app.ui.components.PhoneTextField
import app.ui.components.appTextButton
import app.ui.components.AppGroupComponents.divider

import ua.com.soltetec.client.R

class UpdateTextFieldView {
  companion object {
    /**
     * Only the cursor selection and the IME composition are kept here. The text comes from the
     * caller on every recomposition, so a change made outside this composable shows up at once.
     */
    @Composable
    internal fun BaseTextField(
      modifier: Modifier = Modifier,
      text: String,
      label: String,
      trailingIcon: TrailingButton? = null,
      maxLength: Int = Int.MAX_VALUE,
      keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
      visualTransformation: VisualTransformation = VisualTransformation.None,
      lines: Int = 1,
      errorMessage: String? = null,
      onDone: () -> Unit,
      onValueChange: (String) -> Unit,
    ) {
      // A null selection puts the cursor at the end. For example, text "abc" with nothing stored
      // gives TextRange(3).
      var selection by remember { mutableStateOf<TextRange?>(null) }
      var composition by remember { mutableStateOf<TextRange?>(null) }
      val tfv = TextFieldValue(
        text = text,
        selection = selection ?: TextRange(text.length),
        composition = composition,
      )
      // lines sets both minLines and maxLines below, so the field is always exactly lines rows
      // tall. Only a value of 1 makes it single-line.
      val singleLine = lines == 1
      val isError = errorMessage != null
      val keyboardActions = KeyboardActions(onDone = { onDone() })
      // Keyed on text, so the comparison below always checks against the current value. Over-long
      // input is rejected as a whole. With maxLength 5 and text "abcde", typing "f" gives 6
      // characters, so nothing is stored or sent and the field stays "abcde".
      val textVisitor: (TextFieldValue) -> Unit =
        remember(text, maxLength, onValueChange) {
          { newValue ->
            // input longer than maxLength is ignored
            if (newValue.text.length <= maxLength) {
              // Selection and composition are stored even when the text is unchanged, so cursor
              // moves and IME composing still take effect.
              selection = newValue.selection
              composition = newValue.composition
              // Cursor-only changes send no UpdateFieldAction upstream.
              if (newValue.text != text) {
                onValueChange(newValue.text)
              }
            }
          }
        }
      Column(
        modifier = modifier
          .fillMaxWidth()
          .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        AppTextField(
          modifier = Modifier.fillMaxWidth(),
          value = tfv,
          label = label,
          trailingIcon = trailingIcon,
          isError = isError,
          singleLine = singleLine,
          minLines = lines,
          maxLines = lines,
          keyboardOptions = keyboardOptions,
          keyboardActions = keyboardActions,
          visualTransformation = visualTransformation,
          onValueChange = textVisitor
        )
        // The error text is pinned to the start and the counter to the end, both on the same top
        // edge, so they share one row.
        ConstraintLayout(
          modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, top = 4.dp)
        ) {
          val (errorRef, counterRef) = createRefs()
          if (errorMessage != null) {
            Text(
              text = errorMessage,
              modifier = Modifier.constrainAs(errorRef) {
                start.linkTo(parent.start)
                top.linkTo(parent.top)
              }
            )
          }
          // the counter is shown only for limited fields
          if (maxLength != Int.MAX_VALUE) {
            // The counter reads current length over limit. For example, 12 characters with
            // maxLength 50 shows "12/50".
            Text(
              text = "${text.length}/$maxLength",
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
     * Shows a divider above a full-width save button. The button sends the same SaveAction as the
     * keyboard Done action, and enabled decides whether it can be clicked.
     */
    @Composable
    internal fun BottomBar(
      modifier: Modifier = Modifier,
      enabled: Boolean,
      onViewAction: (TextFieldAction) -> Unit,
    ) {
      Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        divider()
        appTextButton(
          modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
          text = stringResource(R.string.buttons_save),
          style = DefaultButtonStyle.INSTANCE,
          onClick = { onViewAction(SaveAction.INSTANCE) },
          enabled = enabled,
        )
      }
    }

    @Composable
    internal fun UpdateTextFieldContent(
      modifier: Modifier = Modifier,
      viewModel: UpdateTextFieldViewModel,
      shouldRequest: Boolean,
      onViewAction: (TextFieldAction) -> Unit,
      focusEnabled: Boolean,
      onKeyboardOpened: () -> Unit
    ) {
      // One remembered requester is attached to whichever editor is shown, so both focus effects
      // below target the same field.
      val textFocusRequester = remember { FocusRequester() }
      val keyboardController = LocalSoftwareKeyboardController.current

      val field = viewModel.field
      val isFieldValid = viewModel.isFieldValid

      // Each branch picks its own keyboard type and its own error string. The error shows only
      // while isFieldValid is false.
      when (field) {
        is EmailField -> {
          BaseTextField(
            modifier = modifier.focusRequester(textFocusRequester),
            text = field.email,
            label = viewModel.fieldHint.resolveComposable(),
            keyboardOptions = KeyboardOptions(
              keyboardType = KeyboardType.Email,
              imeAction = ImeAction.Done
            ),
            errorMessage = if (isFieldValid) null else stringResource(R.string.ui_profile_edit_invalidEmail),
            onDone = { onViewAction(SaveAction.INSTANCE) },
            onValueChange = { onViewAction(UpdateFieldAction(it)) }
          )
        }
        is PhoneField -> {
          val localFocusManager = LocalFocusManager.current
          // hasFocus is updated by onFocusChanged on the phone editor.
          var hasFocus by remember { mutableStateOf(false) }
          // hasRequestedFocus is remembered, so focus is requested for the phone editor at most
          // once while this branch stays composed.
          var hasRequestedFocus by remember { mutableStateOf(false) }
          // The effect restarts whenever shouldRequest changes, but it does work only when the new
          // value is true.
          LaunchedEffect(key1 = shouldRequest) {
            if (!shouldRequest) return@LaunchedEffect
            // Focus is cleared first, with force set to true, and only then requested for the
            // phone field.
            localFocusManager.clearFocus(true)
            // to request focus if is not in focus
            if (hasRequestedFocus.not() && hasFocus.not()) {
              hasRequestedFocus = true
              textFocusRequester.requestFocus()
            }
          }
          // Unlike BaseTextField, PhoneTextField gets its width and padding from this modifier. It
          // has no length counter.
          PhoneTextField(
            modifier = modifier
              .fillMaxWidth()
              .padding(16.dp)
              .focusRequester(textFocusRequester)
              .onFocusChanged { hasFocus = it.isFocused },
            phone = field.phone,
            keyboardOptions = KeyboardOptions(
              keyboardType = KeyboardType.Phone,
              imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(onDone = {
              onViewAction(SaveAction.INSTANCE)
            }),
            error = if (isFieldValid) null else stringResource(R.string.ui_profile_edit_phoneNotValid),
            // The clear button sends an empty number through the same change.
            onChangePhoneNumber = { onViewAction(UpdateFieldAction(it.number)) }
          )
        }
        is TextInputField -> {
          // The field's own maxLength and lines are passed through, so the counter appears only
          // when the field sets a limit.
          BaseTextField(
            modifier = modifier.focusRequester(textFocusRequester),
            text = field.value,
            label = viewModel.fieldHint.resolveComposable(),
            maxLength = field.maxLength,
            keyboardOptions = KeyboardOptions(
              keyboardType = KeyboardType.Text,
              capitalization = KeyboardCapitalization.Sentences,
              imeAction = ImeAction.Done
            ),
            errorMessage = if (isFieldValid) null else stringResource(R.string.ui_profile_edit_fieldIsEmpty),
            lines = field.lines,
            onDone = { onViewAction(SaveAction.INSTANCE) },
            onValueChange = { onViewAction(UpdateFieldAction(it)) }
          )
        }
      }
      // Effects run after composition is applied, so the requester is already attached to the
      // editor above. Each change of focusEnabled to true focuses the field and shows the keyboard
      // if a controller exists. onKeyboardOpened is called even when no controller is available.
      LaunchedEffect(key1 = focusEnabled) {
        if (!focusEnabled) return@LaunchedEffect
        textFocusRequester.requestFocus()
        keyboardController?.show()
        onKeyboardOpened()
      }
    }
  }
}
