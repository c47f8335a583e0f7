/*
 * DescriptionEvent case for a new order that carries Options, compared by value.
 */
package driverwait

import app.compose.shapes.Options

data class ShowNewOrderDescription(val options: Options) : DescriptionEvent()
