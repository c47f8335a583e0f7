/*
 * A MenuAction carrying an Options value, with data class value equality.
 */
package app.menu

import app.compose.shapes.Options

data class ShowProfileDescription(val options: Options) : MenuAction()
