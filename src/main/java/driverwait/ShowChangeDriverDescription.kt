/*
 * A DescriptionEvent subtype that carries a single Options value.
 */
package driverwait

import app.compose.shapes.Options

data class ShowChangeDriverDescription(val options: Options) : DescriptionEvent()
