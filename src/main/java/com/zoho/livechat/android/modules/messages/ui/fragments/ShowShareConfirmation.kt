/*
 * Copies a picked attachment into the attachments folder, then shows a full-screen overlay window
 * that previews it before sending. The copy is named with a server time stamp taken at preview
 * time. Pressing send swaps that stamp for the send time, renames the file to match and hands the
 * file, stamp, stream and metadata to shareFile. Images, and videos the media retriever can open,
 * are drawn as a preview; anything else shows a generic file icon.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.content.Context
import android.graphics.Color
import android.media.MediaMetadataRetriever
import android.text.Spannable
import android.text.SpannableString
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.DeviceConfig
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.image.MobilistenImageUtil
import com.zoho.livechat.android.ui.customviews.ZoomableImageView
import com.zoho.livechat.android.utils.CustomTypefaceSpan
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.ResourceUtil
import com.zoho.salesiqembed.ktx.changeDrawableColor
import com.zoho.salesiqembed.ktx.rename
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.InputStream
import java.io.OutputStream

private suspend fun ChatFragment.shareConfirmation(
    mimetype: String?,
    stream: InputStream,
    fileName: String,
    size: Long
) {

    // Wraps the whole setup so an inflation, copy or window error is logged instead of thrown to
    // the caller, and no later step runs.
    runCatching {
        val view =
            layoutInflater.inflate(R.layout.siq_image_preview, null)
        val imagepreview =
            view.findViewById<ZoomableImageView>(R.id.siq_imagepreview)
        val sendBackLayout =
            view.findViewById<ImageView>(R.id.siq_imgpreview_back)
        val sendLayout =
            view.findViewById<FrameLayout>(R.id.siq_imagepreview_send_layout)

        sendLayout.background = ResourceUtil.getBackgroundShape(
            1, ResourceUtil.getColorAttribute(
                sendLayout.context,
                R.attr.siq_chat_screenshot_preview_icon_background_color
            )
        )

        val sendIcon =
            view.findViewById<ImageView>(R.id.siq_imagepreview_send_icon)

        sendIcon.setImageDrawable(
            sendLayout.context.changeDrawableColor(
                R.drawable.salesiq_vector_send,
                Color.WHITE
            )
        )
        val txtTitle =
            view.findViewById<TextView>(R.id.siq_imgpreview_title)
        // The title first shows the screenshot text; it is replaced below once the file type is
        // known.
        val titleTypefaceSpan: CustomTypefaceSpan = CustomTypefaceSpan(DeviceConfig.getRegularFont())
        val stringBuilder: SpannableString =
            SpannableString(txtTitle.context.getString(R.string.livechat_messages_sharescreenshot))
        stringBuilder.setSpan(titleTypefaceSpan, 0, stringBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        txtTitle.text = stringBuilder
        var file: File? = null

        // Kept as a var because the send click overwrites it with the send time before sharing.
        var previewTimeStamp: Long = LDChatConfig.getServerTime()
        val customTypefaceSpan: CustomTypefaceSpan = CustomTypefaceSpan(DeviceConfig.getRegularFont())
        withContext(Dispatchers.IO) {
            // File(fileName).name keeps only the last path segment, so a fileName of
            // "docs/report.pdf" taken at time stamp 1000 is stored as "1000report.pdf".
            file = File(getAttachmentsDir(), previewTimeStamp.toString() + File(fileName).name)
            val outputStream: OutputStream = file!!.outputStream()
            // use closes both the input and output streams once copyTo finishes or throws.
            stream.use { `in` ->
                outputStream.use { out -> `in`.copyTo(out) }
            }
        }

        // A file the retriever cannot read is not shown as a video preview
        val retriever = MediaMetadataRetriever()
        // Only whether setDataSource throws is kept; the probe runs for every type, but its result
        // only matters for video.
        val videoParsingFailed = runCatching {
            retriever.setDataSource(file?.absolutePath)
        }.onFailure {
            LiveChatUtil.log(it)
        }.isFailure
        runCatching { retriever.release() }

        // A null mimetype fails both checks and falls to the file-icon branch; an image is
        // previewed even if the retriever failed.
        if (mimetype?.contains("image") == true || (mimetype?.contains("video") == true && !videoParsingFailed)) {
            val string: SpannableString = SpannableString(txtTitle.context.getString(R.string.livechat_messages_shareimage))
            string.setSpan(customTypefaceSpan, 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            txtTitle.text = string
            MobilistenImageUtil.loadImage(imagepreview, file?.absolutePath,
                imageload = imageLoadCallback(imagepreview), defDrawableColor = ResourcesCompat.getColor(resources, R.color.siq_white, context?.theme))
            imagepreview.restrictZoom(true)
        } else {
            val string: SpannableString = SpannableString(txtTitle.context.getString(R.string.livechat_messages_option_sharefile))
            string.setSpan(customTypefaceSpan, 0, string.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            txtTitle.text = string
            imagepreview.restrictZoom(true)
            imagepreview.setImageDrawable(requireContext().changeDrawableColor(R.drawable.ic_salesiq_file_filled, Color.parseColor("#333333")))
        }

        val params = WindowManager.LayoutParams()
        params.height = FrameLayout.LayoutParams.MATCH_PARENT
        params.width = FrameLayout.LayoutParams.MATCH_PARENT
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION
        // Not focusable and not touch-modal: the overlay takes no key focus, and touches outside
        // its bounds pass to the windows behind.
        params.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
        // If the fragment has no activity, win is null and the overlay is simply not shown.
        val win: WindowManager? = activity?.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
        win?.addView(view, params)
        sendBackLayout.setOnClickListener {
            // The back button only removes the overlay; the copied file stays on disk.
            win?.removeViewImmediate(view)
        }
        sendLayout.setOnClickListener {
            // The stored file name carries the preview time stamp; it is replaced with the send time
            val filename = file?.name?.let { name ->
                val oldTimeStamp = previewTimeStamp.toString()
                previewTimeStamp = LDChatConfig.getServerTime()
                // For example, "1000report.pdf" previewed at 1000 and sent at 1042 becomes
                // "1042report.pdf"; every occurrence of the old stamp in the name is replaced.
                name.replace(oldTimeStamp, previewTimeStamp.toString())
            } ?: ""

            // file is pointed at the new name only when the rename reports success; otherwise the
            // old path is kept while previewTimeStamp already holds the send time.
            if (file?.rename(filename) == true) {
                val newfile = File(file?.parent, filename)
                file = newfile
            }
            win?.removeViewImmediate(view)
            runCatching {
                // shareFile is launched in the fragment's lifecycleScope because the click
                // listener cannot suspend; a launch error is logged.
                lifecycleScope.launch { shareFile(file, previewTimeStamp, stream, fileName, size, mimetype, false) }
            }.onFailure {
                LiveChatUtil.log(it)
            }
        }
    }.onFailure {
        LiveChatUtil.log(it)
    }
}
