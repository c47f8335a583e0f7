/*
 * Captures a story card as a bitmap in one synchronous call. It composes the card into a temporary
 * ComposeView and attaches that view to an existing container. It then forces an exact measure and
 * layout at the size held in sizeState, draws the view, and detaches it again. The class is itself
 * a no-argument function, so it can be passed wherever a () -> Unit callback is expected.
 */
package stories

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntSize
import androidx.core.view.drawToBitmap

/** Renders a story card off-screen at the current size and hands the resulting bitmap to [onBitmap]. */
@Suppress("LocalVariableName")
internal class SnapshotCapture(
	private val context: Context,
	private val composableView: View,
	private val onBitmap: ((Bitmap) -> Unit)?,
	private val sizeState: MutableState<IntSize>,
	private val item: StoryItem,
	private val scope: ColumnScope,
	private val density: Density,
	private val readyState: MutableState<IntSize>,
) : () -> Unit {
	override fun invoke() {
		val _size = with(StoriesView.storiesUi) { sizeState.value }
		// composableView must be a ViewGroup; any other view makes this cast throw.
		val container = composableView as ViewGroup
		val composeView = ComposeView(context).apply {
			setContent {
				StoryCardContent(item, scope, density, sizeState, readyState)
			}
		}
		val width = _size.width
		val height = _size.height
		composeView.layout(0, 0, width, height)
		// Being attached to the container's window lets the ComposeView compose its content. Index
		// 0 puts it first among the children, which removeViewAt(0) below depends on.
		container.addView(composeView, 0)

		// EXACTLY specs force the card to the captured size whatever its content would prefer.
		composeView.measure(
			View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
			View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
		)
		composeView.layout(0, 0, composeView.measuredWidth, composeView.measuredHeight)

		// A zero width or height in sizeState makes bitmap creation fail.
		val bitmap = composeView.drawToBitmap()
		container.removeViewAt(0)
		onBitmap?.invoke(bitmap)
	}
}
