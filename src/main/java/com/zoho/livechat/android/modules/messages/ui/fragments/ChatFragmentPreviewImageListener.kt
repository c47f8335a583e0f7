/*
 * Glide listener for the chat's image preview. On a failed load it clears the ZoomableImageView
 * and reports the failure as handled. On success it leaves display to Glide.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.zoho.livechat.android.ui.customviews.ZoomableImageView

class ChatFragmentPreviewImageListener(private val previewImageView: ZoomableImageView) : RequestListener<Drawable> {

    override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
    ): Boolean {
        previewImageView.setImageDrawable(null)
        // Returning true tells Glide the failure is consumed, so the target's own failure
        // handling, such as an error placeholder, is skipped.
        return true
    }

    override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide deliver the drawable to the target as usual.
        return false
    }
}
