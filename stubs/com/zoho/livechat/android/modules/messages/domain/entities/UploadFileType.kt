// Stand-in for the Zoho SalesIQ SDK's UploadFileType (not served): why a file is sent to the chat.
package com.zoho.livechat.android.modules.messages.domain.entities

enum class UploadFileType {
    Attachment,
    VoiceNote,
    AppLogs
}
