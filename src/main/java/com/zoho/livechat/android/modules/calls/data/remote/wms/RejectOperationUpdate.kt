package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.google.gson.JsonObject
import com.zoho.salesiqembed.ktx.asStringSafe

/**
 * Updates media JSON to convert reject operation to miss status.
 * Sets media.status = "miss" when the media JSON carries an operation.
 */
internal fun updateMediaToConversationMiss(mediaJson: JsonObject): JsonObject {
    val operation = mediaJson.get("operation")?.asStringSafe()
    // Status is set only when an operation is read; otherwise the JSON is returned unchanged. The
    // passed object is modified in place.
    if (operation != null) {
        mediaJson.addProperty("status", "miss")
    }
    return mediaJson
}
