/*
 * DescriptionEvent case for order parameters that carries Options, compared by value.
 */
package driverwait

import app.compose.shapes.Options

data class ShowOrderParametersDescription(val options: Options) : DescriptionEvent()
