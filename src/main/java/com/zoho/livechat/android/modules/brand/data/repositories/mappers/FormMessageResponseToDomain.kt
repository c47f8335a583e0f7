/*
 * Converts a remote form message into the domain Form.Message, parsing its meta JSON string with
 * Gson.
 */
package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.google.gson.Gson
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.salesiqembed.ktx.fromJsonSafe

internal fun FormResponse.Message.toDomainEntity(gson: Gson): Form.Message {
    // The built message goes through loadMessageStringResourceId, and its return value is what
    // callers get.
    return Form.Message.loadMessageStringResourceId(
        Form.Message(
            displayName,
            meta?.let { gson.fromJsonSafe(it, Form.Message.Meta::class.java) },
            text,
            messageTime
        )
    )
}
