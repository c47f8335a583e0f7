/*
 * Turns a file or stream into an outgoing chat message. A stream is written to a cache file when
 * no file is given. The code reads image bounds or media duration, picks the message type from the
 * mime type, and passes attachment and extras to the chat view model. At 51200000 bytes or more,
 * uploadLargeFile runs on the main thread first. Whenever a file exists, shareFileBackground and
 * the action-state reset run afterwards.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil
import java.io.File
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun ChatFragment.shareFile(
    file: File?,
    messageTime: Long?,
    stream: InputStream?,
    fileName: String?,
    size: Long,
    mimetype: String?,
    isVoiceNote: Boolean,
) {
    var mediaFile = file
    // A null messageTime falls back to server time, and the same value names the cache file and
    // becomes the message's time string.
    val time = messageTime ?: LDChatConfig.getServerTime()
    // A given file wins over the stream; if both are null, nothing is sent and no UI callback
    // runs.
    if (mediaFile == null && stream != null) {
        val name = ImageUtils.getFileName(fileName, time)
        mediaFile = ImageUtils.writeFileToCacheDirectory(stream, name)
    }
    mediaFile?.let {
        var dimension: Message.Attachment.Dimension? = null
        // At exactly 51200000 bytes, both this bounds check and the large-file path apply.
        if (size <= 51200000) {
            // contains is a substring match, so any mime type mentioning image qualifies.
            if (mimetype?.contains("image") == true) {
                val options = BitmapFactory.Options()
                // Only the header is decoded, so outWidth and outHeight are filled without
                // allocating pixel memory.
                options.inJustDecodeBounds = true
                options.inInputShareable = false
                options.inPurgeable = true
                options.inPreferredConfig = Bitmap.Config.ALPHA_8
                options.inDither = true
                BitmapFactory.decodeFile(it.absolutePath, options)
                dimension = ImageUtils.getDimensions(options.outWidth, options.outHeight)
            }
        }

        var durationText: String? = null
        // -1 marks an unknown duration and is stored as-is in extras when nothing is read.
        var durationInMillis = -1L
        var error = false
        if (mimetype?.contains("video") == true || mimetype?.contains("audio") == true) {
            val context = context
            if (context != null) {
                val mediaMetadataRetriever = MediaMetadataRetriever()
                try {
                    val uri = Uri.fromFile(it)
                    mediaMetadataRetriever.setDataSource(context, uri)
                } catch (e: Throwable) {
                    // A failed setDataSource is only logged, and the flag later keeps the file
                    // from being typed as Video.
                    error = true
                    LiveChatUtil.log(e)
                }
                // A missing or non-numeric duration gives -1.
                durationInMillis =
                    mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        ?.toLongOrNull() ?: -1L
                mediaMetadataRetriever.release()
                if (durationInMillis != -1L) {
                    // Formatted as minutes:seconds, minutes are not wrapped at an hour
                    val totalSeconds: Long = durationInMillis / 1000
                    // Integer division truncates: 65999 ms gives 65 s, so 01:05, and 3725000 ms
                    // gives 62:05.
                    val durationM: Long = totalSeconds / 60
                    val builder = StringBuilder()
                    if (durationM < 10) builder.append("0")
                    builder.append(durationM)
                    builder.append(":")
                    val secondStr = totalSeconds % 60
                    if (secondStr < 10) builder.append("0")
                    builder.append(secondStr)
                    durationText = builder.toString()
                }
            }
        }

        val chatId = salesIQChat?.chid
        val visitorId = salesIQChat?.visitorid
        val rchatId = salesIQChat?.rchatid

        // Nothing is sent unless all three ids exist, but the UI calls below still run.
        if (chatId != null && visitorId != null && rchatId != null) {
            // Order decides ties: image wins over video, and a failed video becomes Audio only if
            // its mime type also contains audio, otherwise File.
            val type = when {
                mimetype?.contains("image") == true -> Message.Type.Image
                mimetype?.contains("video") == true && !error -> Message.Type.Video
                mimetype?.contains("audio") == true -> Message.Type.Audio
                else -> Message.Type.File
            }
            val attachment = Message.Attachment(
                mimeType = mimetype,
                size = size,
                name = fileName,
                url = it.absolutePath,
                dimension = dimension,
                fileType = mimetype
            )
            val extras = Message.Extras(
                localPath = it.absolutePath,
                fileName = it.name,
                fileSize = size,
                durationInMillis = durationInMillis,
                durationText = durationText,
                uploadFileType = if (isVoiceNote) UploadFileType.VoiceNote else UploadFileType.Attachment
            )

            // uploadLargeFile finishes on the main thread before sendMessage receives the same
            // flag.
            val largeFile = size >= 51200000
            if (largeFile) withContext(Dispatchers.Main) { uploadLargeFile() }
            chatViewModel.sendMessage(
                salesIQChat?.convID,
                chatId,
                visitorId,
                null,
                type,
                time.toString(),
                attachment,
                extras,
                file = it,
                isLargeFile = largeFile
            )
        }
        // Runs whether or not a message was sent.
        withContext(Dispatchers.Main) { shareFileBackground() }
        chatViewModel.resetMessageActionState()
    }
}
