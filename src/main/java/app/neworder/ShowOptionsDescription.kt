/*
 * A NewOrderAction carrying the Options whose description is requested.
 */
package app.neworder

import app.compose.shapes.Options

data class ShowOptionsDescription(val options: Options) : NewOrderAction()
