/*
 * Joins the collected log entries into one text file and sends it as a file message through
 * sendMessage. Any exception from building, writing or sending is logged and swallowed, so the
 * caller never sees a failure.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.R
import com.zoho.livechat.android.config.LDChatConfig
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.provider.MobilistenInitProvider
import com.zoho.livechat.android.utils.ImageUtils
import com.zoho.livechat.android.utils.LiveChatUtil

internal suspend fun ChatViewModel.sendLogs(
    logs: ArrayList<String>,
    acknowledgementKey: String?,
    chatId: String?,
    encryptedConversationId: String?,
) {
    try {
        // One server timestamp feeds the file name and is passed as the message's fourth argument,
        // so both share the same value.
        val currentTime = LDChatConfig.getServerTime()
        val log = StringBuilder()
        // Entries are appended with no separator, so any line breaks must already be inside the
        // strings.
        logs.forEach { logEntry -> log.append(logEntry) }
        val ctx = MobilistenInitProvider.application()
        // This plain name becomes the attachment name; the file on disk takes the name
        // ImageUtils.getFileName builds from it and currentTime.
        val fileName =
            ctx?.getString(R.string.app_logs_txt_file_name) ?: "app_logs.txt"
        val file = writeStringToFile(
            fileContent = log,
            fileName = ImageUtils.getFileName(fileName, currentTime)
        )
        // Nothing is sent when the log is empty, the write returned null or the file is empty.
        if (log.isNotEmpty() && file != null && file.length() > 0) {
            val fileLength = file.length()
            sendMessage.invoke(
                acknowledgementKey,
                chatId,
                encryptedConversationId,
                currentTime.toString(),
                null,
                type = Message.Type.File,
                attachment = Message.Attachment(
                    fileType = "text/plain",
                    size = fileLength,
                    name = fileName,
                    mimeType = "text/plain"
                ),
                extras = Message.Extras(
                    localPath = file.absolutePath,
                    fileName = file.name,
                    fileSize = fileLength,
                    uploadFileType = UploadFileType.AppLogs
                ),
                files = listOf(file)
            )
        }
    } catch (e: Throwable) {
        LiveChatUtil.log(e)
    }
}
