/*
 * Provides a family of composable buttons that all go through appButton, which draws an
 * AppClickableSurface whose colors, opacity and border come from a ButtonStyle. The image, text
 * and chip variants each size the caller's modifier from a dimens object built from the current
 * LocalConfiguration. Each then hands appButton a content lambda that takes the slot modifier and
 * renders its own content with the same style. Every variant forwards enabled both to the surface
 * and to its content, so the enabled state is applied in two places.
 */
package app.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import app.storage2.dimens
import app.theme.AppColor
import app.ui.compose.thenIf
import app.ui.reorder.AppClickableSurface

/**
 * Base button: rippleColor is passed as containerColor and opacity as alpha in both states, while
 * the surface's contentColor switches between backgroundColor and disabledBackgroundColor on
 * enabled. With the default minHeight of 0.dp, defaultMinSize sets no real floor. The caller's
 * content is wrapped by AppButtonContent with contentPadding and invoked with the surface's
 * BoxScope as receiver.
 */
@JvmName("appButton")
@Composable
fun appButton(
    modifier: Modifier = Modifier,
    style: ButtonStyle,
    onClick: () -> Unit,
    enabled: Boolean = true,
    minHeight: Dp = 0.dp,
    shape: Shape = RoundedCornerShape(24.dp),
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 13.dp),
    content: @Composable BoxScope.(Modifier) -> Unit,
) = AppClickableSurface(
    modifier = modifier.defaultMinSize(minHeight = minHeight),
    containerColor = style.rippleColor(),
    alpha = style.opacity(),
    contentColor = if (enabled) style.backgroundColor()
        else style.disabledBackgroundColor(),
    enabled = enabled,
    shape = shape,
    // Border is drawn only when the style defines a positive width
    border = style.borderWidth().takeIf { it > 0f }
        ?.let { BorderStroke(Dp(style.borderWidth()), AppColor.outline) },
    alignment = Alignment.Center,
    onClick = onClick,
    content = { AppButtonContent(content, contentPadding)(this) }
)

/**
 * Image variant whose contentPadding defaults to zero and whose icon gets active = enabled, so the
 * icon's state follows the button's.
 */
@JvmName("appImageButton")
@Composable
fun appImageButton(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    size: DpSize? = null,
    style: ButtonStyle,
    shape: Shape,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    tinted: Boolean = true,
    enabled: Boolean = true,
    minHeight: Dp = 0.dp,
    fixedSize: Boolean = true,
    onClick: () -> Unit,
) {
    // Resolved from the current configuration and used only for the fixed button size below.
    val dimens = dimens(LocalConfiguration.current)
    // When fixedSize is true, the dimens size is chained after the caller's modifier; when false,
    // only the caller's modifier and minHeight constrain the button.
    appButton(
        modifier = modifier
            .thenIf(fixedSize, Modifier.size(dimens.imageButtonSize())),
        style = style,
        onClick = onClick,
        enabled = enabled,
        minHeight = minHeight,
        shape = shape,
        contentPadding = contentPadding,
        content = { slotModifier -> ImageButtonContent(
            size = size,
            iconRes = iconRes,
            tinted = tinted,
            active = enabled,
            colors = style,
        )(this, slotModifier) },
    )
}

/**
 * Text variant whose height always comes from dimens textButtonHeight, chained after the caller's
 * modifier, so overriding shape or padding never changes the height. minHeight is left at its
 * default here.
 */
@Composable
fun appTextButton(
    modifier: Modifier = Modifier,
    text: String,
    style: ButtonStyle,
    textStyle: TextStyle = montserratSemiboldTextStyle18,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    tinted: Boolean = true,
    enabled: Boolean = true,
    shape: Shape = RoundedCornerShape(dimens(LocalConfiguration.current).textButtonCornerRadius()),
    contentPadding: PaddingValues = PaddingValues(horizontal = 24.dp, vertical = 13.dp),
    onClick: () -> Unit,
) = appButton(
    modifier = modifier
        .height(dimens(LocalConfiguration.current).textButtonHeight()),
    style = style,
    onClick = onClick,
    enabled = enabled,
    shape = shape,
    contentPadding = contentPadding,
    content = { slotModifier -> AppTextButtonContent(
        text = text,
        textStyle = textStyle,
        leadingIcon = leadingIcon,
        trailingIcon = trailingIcon,
        tinted = tinted,
        enabled = enabled,
        colors = style,
    )(this, slotModifier) },
)

/**
 * Chip variant where selected is read only to build the default ChipButtonStyle, so passing an
 * explicit style leaves selected with no effect. Height defaults from dimens but can be
 * overridden, while the corner radius always comes from dimens chipCornerRadius.
 */
@JvmName("chipButton")
@Composable
fun chipButton(
    modifier: Modifier = Modifier,
    height: Dp = dimens(LocalConfiguration.current).chipHeight(),
    contentPadding: PaddingValues = PaddingValues(horizontal = 12.dp, vertical = 11.dp),
    text: String,
    maxLines: Int = 1,
    selected: Boolean,
    style: ButtonStyle = ChipButtonStyle(selected),
    @DrawableRes icon: Int? = null,
    enabled: Boolean = true,
    onClick: () -> Unit,
) {
    val dimens = dimens(LocalConfiguration.current)
    // widthIn(min = 60.dp) keeps a chip with a short label at least 60dp wide, and no maximum
    // width is set here.
    appButton(
        modifier = modifier
            .height(height)
            .widthIn(min = 60.dp),
        style = style,
        onClick = onClick,
        enabled = enabled,
        shape = RoundedCornerShape(dimens.chipCornerRadius()),
        contentPadding = contentPadding,
        content = { slotModifier -> ChipButtonContent(
            text = text,
            maxLines = maxLines,
            colors = style,
            icon = icon,
            enabled = enabled,
        )(this, slotModifier) },
    )
}
