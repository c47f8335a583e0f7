/*
 * Turns a camera photo, whose URI is held in SalesIQCache, into a file share in the current chat.
 * It notifies observers of the URI, asks the media scanner to index the file, and reads the file
 * length on the IO dispatcher. It then routes to the new-chat, proactive or trigger reply flow, or
 * calls shareFile. A photo over the size limit is deleted and a toast is shown.
 */
package com.zoho.livechat.android.modules.messages.ui.fragments

import android.app.Activity
import android.media.MediaScannerConnection
import android.widget.Toast
import androidx.activity.result.ActivityResult
import com.zoho.livechat.android.R
import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.utils.LiveChatUtil
import com.zoho.livechat.android.utils.MobilistenUtil
import com.zoho.livechat.android.utils.SalesIQCache
import com.zoho.salesiqembed.ktx.isNotNull
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Handles the result of the take-picture launcher.
 */
internal suspend fun ChatFragment.handleTakePictureResult(result: ActivityResult?) {
    // Stops when the capture was cancelled or no camera URI was stored; nothing is cleaned up in
    // that case.
    if (result?.resultCode != Activity.RESULT_OK || !SalesIQCache.cameraimageuri.isNotNull()) return

    activity?.contentResolver?.notifyChange(SalesIQCache.cameraimageuri, null)

    val photoFile = withContext(Dispatchers.IO) {
        SalesIQCache.cameraimageuri?.path?.let { File(it) }
    }
    // Let the system scan/index the saved image so it appears properly.
    MediaScannerConnection.scanFile(context, arrayOf(photoFile?.absolutePath), null) { _, _ -> }

    try {
        val mime = MobilistenUtil.File.getMimeType(SalesIQCache.cameraimageuri)
        var size = 0L

        val time = LDChatConfig.getServerTime()
        val shareName = photoFile?.name

        var dupFile: File? = null
        withContext(Dispatchers.IO) {
            dupFile = photoFile
            size = photoFile?.length() ?: 0L
        }
        // The limit is 50 * 1024 * 1000 = 51,200,000 bytes, so a 3,000,000-byte photo is shared
        // and a 60,000,000-byte one is deleted.
        if (size < 50 * 1024 * 1000) {
            // With no chat yet, the share question starts a new chat request and the photo is not
            // uploaded by this call.
            if (salesIQChat == null) {
                handleNewChatRequest(
                    getString(R.string.livechat_messages_sharefile_ques),
                    R.string.livechat_messages_sharefile_ques
                )
                refreshChatList()
                handleBottomView()
                return
            } else {
                // Status 7 goes to proactive reply handling and status 6 to trigger reply
                // handling, and both return before shareFile.
                if (salesIQChat?.status == 7) {
                    handleProactiveReplyMessage(
                        getString(R.string.livechat_messages_sharefile_ques),
                        R.string.livechat_messages_sharefile_ques
                    )
                    refreshChatList()
                    handleBottomView()
                    return
                }
                if (salesIQChat?.status == 6) {
                    handleTriggerReplyMessage(
                        getString(R.string.livechat_messages_sharefile_ques),
                        R.string.livechat_messages_sharefile_ques
                    )
                    refreshChatList()
                    handleBottomView()
                    return
                }
            }
            handleBottomView()
            shareFile(file = dupFile, messageTime = time, stream = null, fileName = shareName, size = size, mimetype = mime, isVoiceNote = false)
        } else {
            dupFile?.delete()
            Toast.makeText(ZohoLiveChat.getApplicationManager()?.application, R.string.mobilisten_file_upload_size_limit_exceeded, Toast.LENGTH_SHORT).show()
        }
    } catch (e: Exception) {
        // Any exception from the MIME lookup, the server time or the share path is logged and
        // swallowed.
        LiveChatUtil.log(e)
    }
}
