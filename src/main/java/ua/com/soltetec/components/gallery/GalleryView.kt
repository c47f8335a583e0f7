/*
 * Shows a gallery of images full screen, with an offline panel and a page counter. setModel fills
 * the builder's LoaderState with the model's images, start position, themed background, an overlay
 * taken from the lazy binding and two listeners. It then builds a loader and a task object that
 * both the close and retry buttons share, and calls p on that task. The companion helpers receive
 * the view explicitly and update the offline styling from the network state. chanViewResult must
 * be assigned before onBack runs; the lifecycle callbacks do nothing.
 */
package ua.com.soltetec.components.gallery

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout

import androidx.core.view.isVisible

import gallerydata.GalleryModel

import app.mvi.ViewLifecycleCallbacks as ChanView

import clickhandlers.ClickHandler

import com.huawei.location.lite.common.util.filedownload.a_2

import app.ui.util.ThemeAttrUtils

import imageloader.ImageLoader

import clickcallbacks.ClickCallback

import bindingfactory.BindingFactory

import databinding.GalleryBinding

import app.mvi.ChanViewAction as Channel
import app.mvi.Channel2 as ChanResultSink

import ua.com.soltetec.client.R

import imagesize.ImageSizeConfig

import gallerydata.BackResult

import imagebuilder.ImageLoaderBuilder

import loaderstate.LoaderState

class GalleryView
constructor(
    context: Context,
    attributeSetView: AttributeSet?,
    styleDefAttr: Int,
) : View(
    context,
    attributeSetView,
    styleDefAttr,
), ChanView {

    companion object {

        /**
         * While offline it does nothing; when connected it clears the root background, hides the
         * offline panel and then calls p on the given task.
         */
        @JvmStatic
        fun handleOffline(view: GalleryView, task: a_2) {
            when (view.isNetworkConnected()) {
                true -> {
                    view.binding.root.setBackgroundColor(Color.TRANSPARENT)
                    view.binding.offlineView.isVisible = false
                    task.p()
                }
                else -> Unit
            }
        }

        /**
         * The counter is one-based over the total, so index 0 with 5 images shows "1 / 5" and an
         * empty list shows "1 / 0"; the offline styling is refreshed on every call.
         */
        @JvmStatic
        fun updatePageIndicator(view: GalleryView, model: GalleryModel, index: Int) {
            when (view.isNetworkConnected()) {
                true -> {
                    view.binding.root.setBackgroundColor(Color.TRANSPARENT)
                    view.binding.offlineView.isVisible = false
                }
                else -> {
                    // When offline, the root takes the otc_foreground theme colour behind the
                    // visible offline panel, the same colour setModel gives the loader.
                    val value = TypedValue()
                    view.context.theme.resolveAttribute(R.attr.otc_foreground, value, true)
                    view.binding.root.setBackgroundColor(value.data)
                    view.binding.offlineView.isVisible = true
                }
            }
            view.binding.pageCounter.text = "${index + 1} / ${model.images.size}"
        }
    }

    // Being lateinit, onBack throws if this is read before it is assigned.
    lateinit var chanViewResult: Channel<Any>

    override val isDismissible: Boolean
        get() = true

    @Suppress("UNCHECKED_CAST")
    private val binding: GalleryBinding by lazy(BindingFactory(8, context, this) as () -> GalleryBinding)

    override fun Context.getColorForTheme(): Int {
        return ThemeAttrUtils.resolveThemeData(this, R.attr.otc_toolbar)
    }

    // With no active network, activeNetworkInfo is null, and the == true comparison turns that
    // into false.
    fun isNetworkConnected(): Boolean {
        return (context.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE)
                as ConnectivityManager).activeNetworkInfo?.isConnected == true
    }

    override fun onCreate() {
        // NOP
    }

    override fun onResume() {
        // NOP
    }

    override fun onPause() {
        // NOP
    }

    override fun onDestroy() {
        // NOP
    }

    fun setModel(
        model: GalleryModel,
    ) {
        // Each setModel call builds a new builder and loader, and every setting goes through a
        // cast of loaderState to LoaderState.
        val builder = ImageLoaderBuilder(context, model.images, ImageSizeConfig(17))
        (builder.loaderState as LoaderState).dismissListener = ClickCallback(1, this)
        (builder.loaderState as LoaderState).startPosition = model.startPosition

        val value = TypedValue()
        context.theme.resolveAttribute(R.attr.otc_foreground, value, true)
        (builder.loaderState as LoaderState).backgroundColor = value.data

        // If reading the binding throws IllegalStateException, the overlay stays unset and setup
        // continues.
        try {
            val overlay: LinearLayout = binding.root
            (builder.loaderState as LoaderState).overlayView = overlay
        } catch (e: IllegalStateException) {
            // the viewer opens without the overlay
        }

        (builder.loaderState as LoaderState).pageChangeListener =
            androidx.privacysandbox.ads.adservices.java.internal.a_2(21, this, model)

        val builderContext = builder.context as Context
        val state = builder.loaderState as LoaderState
        // One instance holds the builder's context, the state and a loader made from both, and is
        // handed to both buttons.
        val tasks = a_2()
        tasks.a = builderContext
        tasks.b_3 = state
        tasks.c = ImageLoader(builderContext, state)

        binding.closeButton.setOnClickListener(
            ClickHandler(tasks, 8)
        )

        binding.retryButton.setOnClickListener(
            com.google.android.material.snackbar.a_2(4, this, tasks)
        )

        // Called only after every state field and listener above is set.
        tasks.p()
    }

    // Sends BackResult into chanViewResult and returns true, so the back press is always consumed
    // here.
    override fun onBack(): Boolean {
        (chanViewResult as ChanResultSink<Any>).update(BackResult)
        return true
    }
}
