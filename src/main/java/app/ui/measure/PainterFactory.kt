/*
 * Turns a SizedDrawable into a Compose Painter by its concrete type, with a generic painter for
 * any other type.
 */
package app.ui.measure

import android.content.Context
import androidx.compose.ui.graphics.FilterQuality
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.painter.Painter
import app.image.BitmapImage
import app.image.DrawableImage
import app.image.SizedDrawable
import app.image.painter.ResourceDrawablePainter
import app.util.image.asDrawable

internal object PainterFactory {
    fun toPainter(
        drawable: SizedDrawable,
        context: Context,
        filterQuality: FilterQuality,
    ): Painter {
        // filterQuality applies only to bitmaps. mutate() gives the drawable its own state, so
        // changes the painter makes to it do not reach others sharing the same resource.
        return when (drawable) {
            is BitmapImage -> BitmapPainter(drawable.bitmap.asImageBitmap(), filterQuality = filterQuality)
            is DrawableImage -> ResourceDrawablePainter(
                drawable.asDrawable(context.resources)
                    .mutate(),
            )

            else -> SizedDrawablePainter(drawable)
        }
    }
}
