// Stand-in for StfalconImageViewer (the library is served from JitPack only, not from the registry): a
// full-screen dialog that pages through the images, with the caller's overlay on top; no zoom or
// swipe-to-dismiss gestures.
package com.stfalcon.imageviewer

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.stfalcon.imageviewer.listeners.OnDismissListener
import com.stfalcon.imageviewer.listeners.OnImageChangeListener
import com.stfalcon.imageviewer.loader.ImageLoader

/** Shows [images] one page at a time, starting at the builder's start position. */
class StfalconImageViewer<T> private constructor(private val builder: Builder<T>) {

    private val dialog = Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)

    init {
        val pages = RecyclerView(builder.context).apply {
            layoutManager = LinearLayoutManager(builder.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = PageAdapter()
            PagerSnapHelper().attachToRecyclerView(this)
            scrollToPosition(builder.startPosition)
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                private var current = builder.startPosition

                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                    val position = (layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
                    if (position != RecyclerView.NO_POSITION && position != current) {
                        current = position
                        builder.imageChangeListener?.onImageChange(position)
                    }
                }
            })
        }
        val root = FrameLayout(builder.context).apply {
            setBackgroundColor(builder.backgroundColor)
            addView(pages, FrameLayout.LayoutParams(MATCH, MATCH))
            builder.overlayView?.let { overlay ->
                (overlay.parent as? ViewGroup)?.removeView(overlay)
                addView(overlay, FrameLayout.LayoutParams(MATCH, MATCH))
            }
        }
        dialog.setContentView(root)
        dialog.setOnDismissListener { builder.dismissListener?.onDismiss() }
        builder.imageChangeListener?.onImageChange(builder.startPosition)
    }

    fun show() {
        dialog.show()
    }

    fun close() {
        dialog.dismiss()
    }

    private inner class PageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = builder.images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Each page is a plain ImageView, so the loader gets no zoomable PhotoView as it does
            // from the library, and pinching does nothing.
            val image = ImageView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(MATCH, MATCH)
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return object : RecyclerView.ViewHolder(image) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            builder.imageLoader.loadImage(holder.itemView as ImageView, builder.images[position])
        }
    }

    /** Collects the viewer's images, loader and options. */
    class Builder<T>(val context: Context, val images: List<T>, val imageLoader: ImageLoader<T>) {
        internal var startPosition = 0
        internal var backgroundColor = 0xFF000000.toInt()
        internal var overlayView: View? = null
        internal var imageChangeListener: OnImageChangeListener? = null
        internal var dismissListener: OnDismissListener? = null

        fun withStartPosition(position: Int) = apply { startPosition = position }

        fun withBackgroundColor(color: Int) = apply { backgroundColor = color }

        fun withOverlayView(view: View?) = apply { overlayView = view }

        fun withImageChangeListener(listener: OnImageChangeListener) = apply { imageChangeListener = listener }

        fun withDismissListener(listener: OnDismissListener) = apply { dismissListener = listener }

        fun build(): StfalconImageViewer<T> = StfalconImageViewer(this)

        fun show(): StfalconImageViewer<T> = build().also { it.show() }
    }

    private companion object {
        const val MATCH = ViewGroup.LayoutParams.MATCH_PARENT
    }
}
