package app.storage2

import android.content.res.Configuration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Button and chip sizes of the UI kit; screens lower than 600dp get the compact sizes.
 */
class Dimens(private val compact: Boolean) {

    fun textButtonHeight(): Dp = if (compact) 44.dp else 48.dp

    fun textButtonCornerRadius(): Dp = textButtonHeight() / 2

    fun imageButtonSize(): Dp = if (compact) 44.dp else 48.dp

    fun chipHeight(): Dp = if (compact) 36.dp else 40.dp

    fun chipCornerRadius(): Dp = chipHeight() / 2
}

/** The [Dimens] for [configuration]. */
fun dimens(configuration: Configuration): Dimens = Dimens(configuration.screenHeightDp < 600)
