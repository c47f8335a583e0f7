/*
 * Shows a full-screen image viewer for a list of image URLs and reports closing through a result
 * channel. Each rendered model builds and shows a new StfalconImageViewer whose pages load with
 * Picasso. The inflated binding is laid over it for a page counter, close and retry buttons and a
 * no-connection panel. Page changes re-check connectivity, and dismissing the viewer or pressing
 * back posts CallbackRouter(13) on chanViewResult, which GalleryFeature must bind first.
 */
package app.util.holders

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.LinearLayout
import databinding.GalleryBinding
import flow.AppFlowView
import app.image.DispatchAction
import app.mvi.ChanViewAction
import app.mvi.Channel2 as StateChannel
import display.StatusBarUtils
import app.ui.util.ThemeAttrUtils
import donation.CallbackRouter
import com.squareup.picasso.Picasso
import com.stfalcon.imageviewer.StfalconImageViewer
import com.stfalcon.imageviewer.loader.ImageLoader
import ua.com.soltetec.client.R

class GalleryView(context: Context) : View(context, null, 0), AppFlowView {

    /**
     * The binding is created on first use and then reused for every page update.
     */
    private val bindingLazy = lazy { DispatchAction(12, context, this).invoke() as GalleryBinding }

    private val binding: GalleryBinding
        get() = bindingLazy.value

    override fun isTransparent(): Boolean = true

    override fun isDismissible(): Boolean = true

    fun isSwipeEnabled(): Boolean = true

    /**
     * Returning true keeps back from propagating after the result is posted.
     */
    override fun onBack(): Boolean {
        val router = CallbackRouter(13)
        (chanViewResult as StateChannel<Any>).update(router)
        return true
    }

    override fun onCreate() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onDestroy() {
    }

    override fun getStatusBarHeight(context: Context): Int {
        return StatusBarUtils.getStatusBarHeight(context)
    }

    fun renderModel(model: GalleryViewModel) {
        val context = this.context
        val images = model.images
        // Each image is a URL that Picasso loads into its page.
        val factory = ImageLoader<Any> { imageView, image -> Picasso.get().load(image as String).into(imageView) }
        val marker = StfalconImageViewer.Builder(context, images, factory)
        // Closing the viewer closes the gallery screen too.
        marker.withDismissListener { onBack() }
        marker.withStartPosition(model.startPosition)
        val context1 = this.context
        // Uses the theme's otc_foreground attribute as the backdrop, the same colour bindPage
        // paints when offline.
        val foregroundColor = ThemeAttrUtils.resolveThemeData(context1, R.attr.otc_foreground)
        marker.withBackgroundColor(foregroundColor)
        // The binding may not be available yet; the viewer then works without a host view.
        try {
            val root: LinearLayout = binding.rootView
            marker.withOverlayView(root)
        } catch (e: IllegalStateException) {
        }
        marker.withImageChangeListener { bindPage(this, model, it) }
        val task = marker.build()
        binding.closeButton.setOnClickListener { task.close() }
        // Retry only re-shows the viewer once the network is back; otherwise nothing changes.
        binding.retryButton.setOnClickListener { hideOverlay(this, task) }
        task.show()
    }

    companion object {
        const val ZERO = 0

        /**
         * Runs on each page change. Offline, it paints the overlay with the theme colour and shows
         * the no-connection panel; online, it clears the colour and hides the panel. The counter
         * is one-based, so index 2 of 5 images reads "3 / 5".
         */
        fun bindPage(view: GalleryView, model: GalleryViewModel, i: Int) {
            if (!view.isNetworkAvailable()) {
                val root = view.binding.rootView
                val context = view.context
                root.setBackgroundColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_foreground))
                view.binding.noConnectionView.setVisibility(View.VISIBLE)
            } else {
                view.binding.rootView.setBackgroundColor(0)
                view.binding.noConnectionView.setVisibility(View.GONE)
            }
            view.binding.counterText.setText("${i + 1} / ${model.images.size}")
        }

        fun hideOverlay(view: GalleryView, task: StfalconImageViewer<*>) {
            if (view.isNetworkAvailable()) {
                view.binding.rootView.setBackgroundColor(0)
                view.binding.noConnectionView.setVisibility(View.GONE)
                task.show()
            }
        }
    }

    lateinit var chanViewResult: ChanViewAction<Any>

    /**
     * True only when an active network exists and reports connected; a null network info counts as
     * offline.
     */
    fun isNetworkAvailable(): Boolean {
        val systemService = context.applicationContext.getSystemService("connectivity")
        val activeNetworkInfo = (systemService as ConnectivityManager).activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
}
