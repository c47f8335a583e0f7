/*
 * Draws the promo-code entry screen: a single-line text field with an optional error caption, and
 * a bottom done button. Both composables read everything from AddPromoViewModel and report user
 * input only through onViewAction. Each edit sends OnEditPromo, and a submit from either the
 * button or the keyboard Done key sends SaveAction. The only state they keep is a remembered focus
 * requester.
 */
package addpromo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.AppTextField
import app.ui.components.DefaultButtonStyle
import app.ui.components.appTextButton
import app.ui.components.captionTextStyle
import ua.com.soltetec.client.R

class AddPromoComposables {
  @Composable
  fun AddPromoButton(
    modifier: Modifier = Modifier,
    viewModel: AddPromoViewModel,
    onViewAction: (AddPromoAction) -> Unit,
  ) {
    Box(
      modifier = modifier,
    ) {
      val text = stringResource(R.string.buttons_done)
      val style = DefaultButtonStyle.INSTANCE
      // This gates only the button; the keyboard Done handler below sends SaveAction without
      // checking canSubmit.
      val enabled = viewModel.canSubmit

      val onClick: () -> Unit = { onViewAction(SaveAction.instance) }

      appTextButton(
        text = text,
        style = style,
        enabled = enabled,
        onClick = onClick,
        modifier = Modifier
          .fillMaxWidth()
          .padding(16.dp)
      )
    }
  }

  @Composable
  fun AddPromoContent(
    modifier: Modifier = Modifier,
    viewModel: AddPromoViewModel,
    onViewAction: (AddPromoAction) -> Unit,
  ) {
    Box(
      modifier = modifier,
    ) {
      Column(
        modifier = Modifier
          .align(Alignment.Center)
          .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // remember keeps one FocusRequester across recompositions, so the effect below focuses the
        // same field the modifier was attached to.
        val requester = remember { FocusRequester() }
        val controller = LocalSoftwareKeyboardController.current

        // A non-null error does two things: it sets isError on the field and adds the caption text
        // under it.
        val error = viewModel.error

        // The field is controlled: value comes from viewModel.promoCode and onValueChange only
        // emits OnEditPromo, so typed text shows only once a new view model carries it back.
        AppTextField(
          modifier = Modifier
            .fillMaxWidth()
            .focusRequester(requester),
          value = viewModel.promoCode,
          isError = error != null,
          keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
          keyboardActions = KeyboardActions(
            onDone = { onViewAction(SaveAction.instance) }
          ),
          singleLine = true,
          maxLines = 1,
          onValueChange = { onViewAction(OnEditPromo(it)) }
        )

        if (error != null) {
          AppText(
            error.resolveComposable(),
            Modifier
              .fillMaxWidth()
              .padding(start = 16.dp, top = 4.dp),
            AppColor.error,
            captionTextStyle
          )
        }

        // Focus the promo code field and bring up the keyboard once shown
        LaunchedEffect(Unit) {
          // LaunchedEffect(Unit) runs once each time this enters composition; the keyboard
          // controller can be null, in which case only focus is requested.
          requester.requestFocus()
          controller?.show()
        }
      }
    }
  }
}
