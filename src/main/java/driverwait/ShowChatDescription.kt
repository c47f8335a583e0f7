/*
 * DescriptionEvent case for chat that carries Options, compared by value.
 */
package driverwait

import app.compose.shapes.Options

data class ShowChatDescription(val options: Options) : DescriptionEvent()
