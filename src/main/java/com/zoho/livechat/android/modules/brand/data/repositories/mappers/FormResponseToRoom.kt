/*
 * Turns a remote form response into a FormEntity for local storage, tagged with the app status's
 * query string.
 */
package com.zoho.livechat.android.modules.brand.data.repositories.mappers

import com.google.gson.Gson
import com.zoho.livechat.android.modules.brand.data.local.entities.FormEntity
import com.zoho.livechat.android.modules.brand.data.remote.entities.FormResponse
import com.zoho.livechat.android.modules.common.data.repositories.mappers.toQueryValueString
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus

/**
 * fieldsPrefillType is passed to toJson even when null, whereas messages stays null when absent.
 * FormRoomToDomain parses these strings back.
 */
internal fun FormResponse.toRoomEntity(gson: Gson, appStatus: AppStatus): FormEntity {
    return FormEntity(
        appStatus.toQueryValueString(),
        displayName,
        gson.toJson(fieldsPrefillType),
        formType,
        messages?.let { gson.toJson(it) },
        title
    )
}
