/*
 * Two states a keyboard can be in: opened or closed.
 */
package ua.com.soltetec.ui.compose.utils

enum class KeyboardState { Opened, Closed }
