/*
 * DescriptionEvent case for route editing that carries Options, compared by value.
 */
package driverwait

import app.compose.shapes.Options

data class ShowEditOrderRouteDescription(val options: Options) : DescriptionEvent()
