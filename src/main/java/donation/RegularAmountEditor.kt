/*
 * Draws an amount editor with ConstraintLayout: a circular minus button, a single-line numeric
 * field stretched between the buttons, and a plus button. The field's text is local state. The
 * buttons step from initialValue, the caller's value, and update both the text and onValueChanged.
 * Typed text is reported as a number only when it parses and lies within minValue..maxValue;
 * otherwise null is reported.
 */
package donation

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.session2.NumberFormats
import app.theme.AppColor
import app.ui.components.SecondaryOutlinedButtonStyle
import app.ui.components.appImageButton
import ua.com.soltetec.client.R

/** Minus button, amount field and plus button laid out in one row of constraints. */
@Composable
internal fun RegularAmountEditor(
  modifier: Modifier,
  minValue: Double,
  maxValue: Double,
  step: Double,
  label: String,
  initialValue: Double?,
  onValueChanged: (Double?) -> Unit,
) {
  ConstraintLayout(modifier = modifier) {
    val focusManager = LocalFocusManager.current
    // Focus sets the field's border: 2 dp in the theme's primary colour when focused, otherwise 1
    // dp in the background colour.
    val hasFocus = remember { mutableStateOf(false) }
    val (minusRef, plusRef, fieldRef) = createRefs()

    // This is remembered without keys, so a later initialValue does not rewrite the text. It
    // starts empty when initialValue is null.
    var text by remember {
      mutableStateOf(initialValue?.let(NumberFormats::formatCompact).orEmpty())
    }

    // The minus button is enabled only while initialValue is known and above minValue.
    appImageButton(
      modifier = Modifier.size(48.dp).constrainAs(minusRef, StartAnchor),
      iconRes = R.drawable.ic_minus,
      style = SecondaryOutlinedButtonStyle.INSTANCE,
      shape = CircleShape,
      enabled = initialValue != null && initialValue > minValue,
      onClick = remember(focusManager, initialValue, step, minValue, label, onValueChanged) {
        {
          focusManager.clearFocus()
          // Steps down from initialValue, or from minValue when it is null, then clamps. For
          // example, 10 with step 5 and minimum 0 gives 5, while 3 gives -2, which is clamped to
          // 0.
          val current = initialValue ?: minValue
          val next = (current - step).coerceAtLeast(minValue)
          text = NumberFormats.formatCompact(next)
          onValueChanged(next)
        }
      },
    )

    BasicTextField(
      value = text,
      onValueChange = remember(maxValue, minValue, onValueChanged) {
        { next: String ->
          text = next
          // Other characters are dropped, and a comma counts as a decimal point. So "1,5 x" gives
          // 1.5, while "1.2.3" fails to parse and reports null. The field still shows exactly what
          // was typed.
          val filtered = next.filter { it.isDigit() || it == '.' || it == ',' }
          val parsed = filtered.replace(',', '.').toDoubleOrNull()
          onValueChanged(parsed?.takeIf { it in minValue..maxValue })
        }
      },
      modifier = Modifier
        .height(48.dp)
        .constrainAs(fieldRef) {
          start.linkTo(minusRef.end)
          end.linkTo(plusRef.start)
          // fillToConstraints makes the field take the width left between the two buttons.
          width = Dimension.fillToConstraints
        }
        .border(
          width = if (hasFocus.value) 2.dp else 1.dp,
          color = if (hasFocus.value) AppColor.primaryColorOfTheme else AppColor.backgroundColorOfTheme,
          shape = RoundedCornerShape(4.dp),
        )
        .onFocusChanged { state -> hasFocus.value = state.isFocused }
        .padding(horizontal = 16.dp, vertical = 14.dp),
      textStyle = TextStyle(
        color = AppColor.textColor,
        fontSize = 16.sp,
        fontFamily = FontFamily(Font(R.font.ibmplexsans_text)),
        textAlign = TextAlign.Start,
      ),
      keyboardOptions = KeyboardOptions(
        keyboardType = KeyboardType.Number,
        imeAction = ImeAction.Done,
      ),
      keyboardActions = KeyboardActions(
        onDone = { focusManager.clearFocus() },
      ),
      singleLine = true,
      cursorBrush = SolidColor(AppColor.primaryColorOfTheme),
    )

    // The plus button is pinned to the parent's end and is enabled only while initialValue is
    // known and below maxValue.
    appImageButton(
      modifier = Modifier.size(48.dp).constrainAs(plusRef) { end.linkTo(parent.end) },
      iconRes = R.drawable.ic_plus,
      style = SecondaryOutlinedButtonStyle.INSTANCE,
      shape = CircleShape,
      enabled = initialValue != null && initialValue < maxValue,
      onClick = remember(focusManager, initialValue, step, maxValue, label, onValueChanged) {
        {
          focusManager.clearFocus()
          val current = initialValue ?: minValue
          // The same rule applies upward: 95 with step 10 and maximum 100 gives 100.
          val next = (current + step).coerceAtMost(maxValue)
          text = NumberFormats.formatCompact(next)
          onValueChanged(next)
        }
      },
    )
  }
}
