package app.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color

// The Compose form of the [ButtonStyle] colours, which the Java interface returns packed in longs.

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
