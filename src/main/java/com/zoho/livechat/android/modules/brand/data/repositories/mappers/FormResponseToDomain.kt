/*
 * Maps a nullable remote FormResponse to the domain Form, or to null when there is nothing usable.
 * Gson parses the JSON-string fields, and a call context forces the traditional form type.
 */
package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.salesiqembed.ktx.fromJsonSafe

/**
 * Returns null for a null receiver or when formType and messages are both null. When isCall is
 * true, formType is not parsed and the type becomes Traditional.
 */
internal fun FormResponse?.toDomainEntity(gson: Gson, isCall: Boolean = false): Form? {
    return if (this == null || (formType == null && messages == null)) null
    else Form(
        displayName,
        fieldsPrefillType?.let { gson.fromJsonSafe(it, Form.FieldsPrefillType::class.java) },
        isCall.takeIf { it }?.let { Form.Type.Traditional } ?: gson.fromJsonSafe(formType, Form.Type::class.java),
        // Messages are re-serialized to JSON and parsed into the domain message type
        messages?.let {
            // The TypeToken keeps the List element type, which Gson needs because generic types
            // are erased at runtime.
            gson.fromJsonSafe<List<Form.Message>>(
                gson.toJson(it),
                object : TypeToken<List<Form.Message>>() {}.type
            )
        },
        title
    )
}
