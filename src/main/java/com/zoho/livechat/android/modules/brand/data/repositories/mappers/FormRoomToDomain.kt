/*
 * Rebuilds a domain Form from a stored FormEntity, parsing its JSON-string fields with Gson and
 * choosing the form type from the stored brand status.
 */
package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.modules.common.data.repositories.mappers.toQueryValueString
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.salesiqembed.ktx.fromJsonSafe

/**
 * Unlike the remote mapper, this returns a non-null Form for every entity.
 */
internal fun FormEntity.toDomainEntity(gson: Gson): Form = Form(
    displayName,
    fieldsPrefillType?.let { gson.fromJsonSafe(it, Form.FieldsPrefillType::class.java) },
    // Call forms are always traditional
    if (brandStatusType != AppStatus.CallOnline.toQueryValueString() && brandStatusType != AppStatus.CallOffline.toQueryValueString()) {
        gson.fromJsonSafe(formType, Form.Type::class.java)
    } else {
        Form.Type.Traditional
    },
    messages?.let {
        // The messages string comes from toJson in FormResponseToRoom and is read back as a typed
        // List through a TypeToken.
        gson.fromJsonSafe<List<Form.Message>>(
            it,
            object : TypeToken<List<Form.Message>>() {}.type
        )
    },
    title
)
