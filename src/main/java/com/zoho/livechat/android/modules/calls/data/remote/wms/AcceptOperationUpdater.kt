/*
 * Updates a media JSON object in place and returns that same instance for chaining.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.google.gson.JsonObject
import com.zoho.salesiqembed.ktx.asStringSafe

/**
 * Copies the media's "operation" value into its "status" field.
 */
internal object AcceptOperationUpdater : (JsonObject) -> JsonObject {
    override fun invoke(conversation: JsonObject): JsonObject {
        // When operation is absent or asStringSafe yields null, status stays as it was.
        conversation.get("operation")?.asStringSafe()?.let { status: String ->
            conversation.addProperty("status", status)
        }
        return conversation
    }
}
