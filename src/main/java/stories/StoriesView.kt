/*
 * Hosts the stories screen as a lifecycle-aware Compose view. It keeps the latest StoriesViewModel
 * in Compose state, hands it to the shared storiesUi renderer, and routes user actions, back
 * presses and shares through viewActionHandler. Sharing writes the captured bitmap to a cache file
 * and opens the system chooser. When the model asks for a dark-only theme, onResume paints the
 * window and system bars black, and onPause restores the theme background and bar flags.
 */
package stories

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.View
import androidx.core.content.FileProvider
import java.io.File

import androidx.compose.animation.core.SpringSpec
import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.pager.PagerSnapDistance
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

import app.compose.alert.LifecycleComposeView
import app.dialog.ComponentActionAdapter
import app.mvi.ChanViewAction
import app.storage2.AppUtils
import app.ui.util.ThemeAttrUtils
import app.widgets.ActivityHost
import app.services2.FlowConfig
import views.ViewUtils
import ua.com.soltetec.client.R

class StoriesView(context: Context) : LifecycleComposeView(context), ActivityHost {
	/**
	 * Backed by Compose state, so each onRender call recomposes Content with the new model.
	 */
	private var viewModel: StoriesViewModel by mutableStateOf(StoriesViewModel())
	private val viewActionHandler = ComponentActionAdapter(this, kind = 10)
	lateinit var chanViewAction: ChanViewAction<Any>

	@Composable
	override fun Content() {
		// remember(this) keeps one capture lambda per view, so recompositions pass the same
		// instance. After sharing, that lambda reports OnPageShared as a view action.
		storiesUi.StoriesContent(
			viewModel = viewModel,
			viewState = viewState,
			onViewAction = { viewActionHandler(it) },
			onCaptureBitmap = remember(this) { { bitmap: Bitmap, _: StoryItem -> share(bitmap); viewActionHandler(OnPageShared.instance); Unit } }
		)
	}

	/** Shares a story's picture as a PNG through the app's file provider and the system chooser. */
	private fun share(bitmap: Bitmap) {
		// The fixed file name means every share overwrites the previous picture.
		val file = File(context.cacheDir, "story.png")
		file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
		// The authority must match a FileProvider declared for the app whose paths cover the cache
		// directory, or getUriForFile throws.
		val uri = FileProvider.getUriForFile(context, "ua.com.soltetec.client.genericFileProvider", file)
		val intent = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, uri)
			.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
		context.startActivity(Intent.createChooser(intent, null))
	}

	fun onRender(viewModel: StoriesViewModel) {
		this.viewModel = viewModel
	}

	/**
	 * Back is always consumed and forwarded as a Back action.
	 */
	override fun onBack(): Boolean {
		viewActionHandler.invoke(Back.instance)
		return true
	}

	override fun onPause() {
		super.onPause()
		if (viewModel.onlyDarkTheme) {
			val backgroundColor = ThemeAttrUtils.resolveThemeData(context, android.R.attr.colorBackground)
			ViewUtils.requireActivity(this).window.navigationBarColor = backgroundColor
			// The fullscreen flag set or cleared here is set or cleared again below, so
			// FlowConfig.enabled decides its final state.
			if (AppUtils.isColorDark(backgroundColor)) AppUtils.setFullscreenFlag(
				ViewUtils.requireActivity(this)
			)
			else AppUtils.clearFullscreenFlag(ViewUtils.requireActivity(this))
			ViewUtils.requireActivity(this).window.decorView.findViewById<View>(R.id.main_view)
				?.setBackgroundColor(backgroundColor)
			if (FlowConfig.enabled) {
				AppUtils.clearLightStatusBar(ViewUtils.requireActivity(this))
				AppUtils.setFullscreenFlag(ViewUtils.requireActivity(this))
			} else {
				AppUtils.setLightStatusBar(ViewUtils.requireActivity(this))
				AppUtils.clearFullscreenFlag(ViewUtils.requireActivity(this))
			}
		}
	}

	override fun onResume() {
		super.onResume()
		if (viewModel.onlyDarkTheme) {
			val color = context.getColor(R.color.otc_black)

			ViewUtils.requireActivity(this).window.decorView.findViewById<View>(R.id.main_view)
				?.setBackgroundColor(color)

			ViewUtils.requireActivity(this).window.navigationBarColor = color
			if (AppUtils.isColorDark(color)) AppUtils.setFullscreenFlag(
				ViewUtils.requireActivity(this)
			)
			else AppUtils.clearFullscreenFlag(ViewUtils.requireActivity(this))
			// Clearing the light status bar makes its icons draw light over the black window.
			AppUtils.clearLightStatusBar(ViewUtils.requireActivity(this))

		}
	}

	companion object {
		/**
		 * One renderer instance is shared by every StoriesView and by SnapshotCapture.
		 */
		val storiesUi = StoriesView2()
		/** A fling moves at most one story. */
		val pagerSnapDistance = PagerSnapDistance.atMost(1)
		/**
		 * The very low stiffness gives a slow settle. The threshold from Int.VisibilityThreshold
		 * ends the animation once it is within one unit of its target.
		 */
		internal val viewSpring: SpringSpec<Float> =
			spring(stiffness = 50f, visibilityThreshold = Int.VisibilityThreshold.toFloat())
	}
}
