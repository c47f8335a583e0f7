package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

// The Compose form of the [ButtonStyle] colours, which the Java interfaces return packed in longs.

@Composable
fun ButtonStyle.backgroundColor(): Color = Color(backgroundColor(currentComposer, 0).toULong())

@Composable
fun ButtonStyle.disabledBackgroundColor(): Color = Color(disabledBackgroundColor(currentComposer, 0).toULong())

@Composable
fun ButtonStyle.contentColor(): Color = Color(contentColor(currentComposer, 0).toULong())

@Composable
fun ButtonStyle.disabledContentColor(): Color = Color(disabledContentColor(currentComposer, 0).toULong())

@Composable
fun ButtonStyle.rippleColor(): Color = Color(rippleColor(currentComposer, 0).toULong())

// The same for the list item styles of [ButtonStyleSpec].

@Composable
fun ButtonStyleSpec.backgroundColor(): Color = Color(backgroundColor(currentComposer, 0).toULong())

@Composable
fun ButtonStyleSpec.disabledBackgroundColor(): Color = Color(disabledBackgroundColor(currentComposer, 0).toULong())

@Composable
fun ButtonStyleSpec.contentColor(): Color = Color(contentColor(currentComposer, 0).toULong())

@Composable
fun ButtonStyleSpec.disabledContentColor(): Color = Color(disabledContentColor(currentComposer, 0).toULong())

@Composable
fun ButtonStyleSpec.disabledIconColor(): Color = Color(disabledIconColor(currentComposer, 0).toULong())

@Composable
fun ButtonStyleSpec.rippleColor(): Color = Color(rippleColor(currentComposer, 0).toULong())

@Composable
fun ButtonStyleSpec.iconColor(): Color? = iconColor(currentComposer)

@Composable
fun ButtonStyleSpec.outlineColor(): Color? = outlineColor(currentComposer)

/** [value], a packed colour, as a [Color] object, for the Java styles whose getters return one. */
fun boxColor(value: Long): Color? = Color(value.toULong())
