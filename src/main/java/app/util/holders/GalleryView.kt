package app.util.holders

import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.widget.LinearLayout
import databinding.GalleryBinding
import app.crypto.params.FileDownloadTask
import flow.AppFlowView
import app.gallery.MapMarker
import app.gallery.options.MarkerOptions
import app.image.DispatchAction
import app.mvi.ChanViewAction
import app.mvi.Channel2 as StateChannel
import app.session.ListenerAdapter
import app.ui.click.ClickListener
import display.StatusBarUtils
import app.ui.util.ThemeAttrUtils
import app.viewer.ViewerCallback
import donation.CallbackRouter
import ua.com.soltetec.client.R

class GalleryView(context: Context) : View(context, null, 0), AppFlowView {

    private val bindingLazy = lazy(DispatchAction(12, context, this))

    private val binding: GalleryBinding
        get() = bindingLazy.value

    override fun isTransparent(): Boolean = true

    override fun isDismissible(): Boolean = true

    override fun isSwipeEnabled(): Boolean = true

    /**
     * Back is always consumed and reported on the result channel. This throws if chanViewResult
     * was never assigned, since it is lateinit.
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

    override fun getPageWidth(context: Context): Int {
        return StatusBarUtils.getStatusBarHeight(context)
    }

    /**
     * Builds the viewer options from the model and opens the image viewer at once.
     */
    fun renderModel(model: GalleryViewModel) {
        val context = this.context
        val images = model.images
        val factory = androidx.compose.ui.graphics.colorspace.a_2(9)
        val marker = MapMarker(context, images, factory)
        val listener = ListenerAdapter(this, 7)
        val options = marker.options as MarkerOptions
        options.listener = listener
        options.startPosition = model.startPosition
        val context1 = this.context
        val foregroundColor = ThemeAttrUtils.resolveThemeData(context1, R.attr.otc_foreground)
        options.color = foregroundColor
        // The binding may not be available yet; the viewer then works without a host view.
        try {
            val root: LinearLayout = binding.root
            options.view = root
        } catch (e: IllegalStateException) {
        }
        val callback = androidx.privacysandbox.ads.adservices.java.internal.a_2(29, this, model)
        options.callback = callback
        // The task is scheduled against the marker's context, not this view's own context.
        val hostContext = marker.context as Context
        val task = FileDownloadTask()
        task.schedule = hostContext
        task.config = options
        task.callback = ViewerCallback(hostContext, options)
        binding.closeButton.setOnClickListener(ClickListener(task, 10))
        binding.retryButton.setOnClickListener(com.google.android.material.snackbar.a_2(4, this, task))
        task.showImageViewer()
    }

    companion object {
        const val ZERO = 0

        /**
         * The counter is 1-based. For example, i = 0 with 5 images shows "1 / 5".
         */
        fun bindPage(view: GalleryView, model: GalleryViewModel, i: Int) {
            if (!view.isNetworkAvailable()) {
                val root = view.binding.root
                val context = view.context
                root.setBackgroundColor(ThemeAttrUtils.resolveThemeData(context, R.attr.otc_foreground))
                // 0 is View.VISIBLE and 8 is View.GONE.
                view.binding.noConnectionView.setVisibility(0)
            } else {
                view.setBackgroundColor(0)
                view.binding.noConnectionView.setVisibility(8)
            }
            view.binding.counterText.setText("${i + 1} / ${model.images.size}")
        }

        /**
         * When offline this does nothing. When back online it clears the overlay and reopens the
         * viewer.
         */
        fun hideOverlay(view: GalleryView, task: FileDownloadTask) {
            if (view.isNetworkAvailable()) {
                view.binding.root.setBackgroundColor(0)
                view.binding.noConnectionView.setVisibility(8)
                task.showImageViewer()
            }
        }
    }

    lateinit var chanViewResult: ChanViewAction<Any>

    /**
     * With no active network this counts as offline. Otherwise the active network must also report
     * isConnected.
     */
    fun isNetworkAvailable(): Boolean {
        val systemService = context.applicationContext.getSystemService("connectivity")
        val activeNetworkInfo = (systemService as ConnectivityManager).activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnected
    }
}
