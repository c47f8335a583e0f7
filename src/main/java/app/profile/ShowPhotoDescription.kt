/*
 * Event carrying one Options value; instances are equal when their options are.
 */
package app.profile

import app.compose.shapes.Options

data class ShowPhotoDescription(
    val options: Options
) : AppEvent()
