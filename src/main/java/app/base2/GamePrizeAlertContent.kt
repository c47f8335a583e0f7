/*
 * Lays out the game prize alert body as a padded, full-width column: a looping gift animation
 * picked by theme, a centred bold title, a muted centred description and a full-width thanks
 * button. It holds no state of its own. Its only output is the onDismiss callback, which the
 * button calls directly, so whatever the host does on dismissal happens there.
 */
package app.base2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import app.net.http2.VerticalSpacer
import app.services2.FlowConfig
import app.theme.AppColor
import app.ui.components.AppText
import app.ui.components.DefaultButtonStyle
import app.ui.components.appTextButton
import app.ui.components.defaultTextStyle
import app.ui.components.montserratBoldTextStyle20
import ua.com.soltetec.client.R

class GamePrizeAlertContent {

  @Composable
  fun Content(onDismiss: () -> Unit) {
    Column(
      modifier = Modifier
        .fillMaxWidth()
        .padding(16.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      VerticalSpacer(16.dp, Modifier)

      // The dark flag is read during composition, so the animation only switches when this content
      // recomposes.
      val iconRes = if (FlowConfig.isDark) R.raw.gift_dark else R.raw.gift_light
      // The composition loads asynchronously and is null until ready, and LottieAnimation draws
      // nothing until then.
      val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(iconRes))
      // Centring here overrides the column's Start alignment for this child only.
      LottieAnimation(
        composition = composition,
        modifier = Modifier.align(Alignment.CenterHorizontally),
        iterations = LottieConstants.IterateForever
      )
      VerticalSpacer(16.dp, Modifier)
      // Full width plus centred alignment centres the title across the column, less 8dp on each
      // side.
      AppText(
        text = stringResource(R.string.ui_game_xmas_prize_title),
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 8.dp),
        textAlign = TextAlign.Center,
        style = montserratBoldTextStyle20,
      )
      VerticalSpacer(16.dp, Modifier)
      AppText(
        text = stringResource(R.string.ui_game_xmas_prize_description),
        modifier = Modifier.fillMaxWidth(),
        color = AppColor.paletteL,
        textAlign = TextAlign.Center,
        style = defaultTextStyle
      )

      VerticalSpacer(40.dp, Modifier)
      appTextButton(
        modifier = Modifier.fillMaxWidth(),
        text = stringResource(R.string.buttons_thanks),
        style = DefaultButtonStyle.INSTANCE,
        onClick = onDismiss
      )
    }

  }
}
