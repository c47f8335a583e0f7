package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.google.gson.JsonObject
import com.zoho.livechat.android.modules.calls.data.model.MediaResponse
import com.zoho.salesiqembed.ktx.asStringSafe

/**
 * Copies the media's "operation" value into its "status" field and records who started the call.
 */
internal class InviteOperationUpdater(
    private val response: MediaResponse,
) : (JsonObject) -> JsonObject {
    override fun invoke(conversation: JsonObject): JsonObject {
        conversation.get("operation")?.asStringSafe()?.let { status: String ->
            conversation.addProperty("status", status)
        }
        // This is written even when "operation" is missing. A null performedByVisitor counts as
        // "operator", so only an explicit true gives "visitor".
        conversation.addProperty(
            "initiated_by",
            if (response.performedByVisitor == true) "visitor" else "operator"
        )
        return conversation
    }
}
