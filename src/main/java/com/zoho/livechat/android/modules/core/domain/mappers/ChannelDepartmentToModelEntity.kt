/*
 * Converts domain Channel.Department values, singly or as a list, into SIQDepartment models,
 * turning null flags into false and carrying an optional communication mode into the conversations
 * module's enum.
 */
package com.zoho.livechat.android.modules.core.domain.mappers

import com.zoho.livechat.android.SIQDepartment
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.core.domain.enums.CommunicationMode
import com.zoho.salesiqembed.ktx.orFalse

/**
 * Maps each department in order with the same communication mode, so an empty list gives an empty
 * list.
 */
internal fun List<Channel.Department>.toSIQDepartmentModelEntity(
    communicationMode: CommunicationMode? = null
): List<SIQDepartment> {
    return map { department ->
        department.toSIQDepartmentModelEntity(communicationMode)
    }
}

/**
 * Null isOnline and isEngaged become false through orFalse, and a null communicationMode stays
 * null in the result.
 */
internal fun Channel.Department.toSIQDepartmentModelEntity(
    communicationMode: CommunicationMode? = null
): SIQDepartment {
    // Missing queue sizes are reported as -1
    return SIQDepartment(
        id,
        name,
        isOnline.orFalse(),
        displayName,
        isEngaged.orFalse(),
        queueSize ?: -1L,
        currentQueueSize ?: -1L,
        communicationMode?.toSIQCommunicationModeModelEntity()
    )
}

/**
 * The when covers all three domain constants, each mapped to its same-named constant, so a new
 * domain constant stops compilation until it gets a branch.
 */
private fun CommunicationMode.toSIQCommunicationModeModelEntity(): com.zoho.livechat.android.modules.conversations.models.CommunicationMode =
    when (this) {
        CommunicationMode.CHAT -> com.zoho.livechat.android.modules.conversations.models.CommunicationMode.CHAT
        CommunicationMode.CALL -> com.zoho.livechat.android.modules.conversations.models.CommunicationMode.CALL
        CommunicationMode.CHAT_AND_CALL -> com.zoho.livechat.android.modules.conversations.models.CommunicationMode.CHAT_AND_CALL
    }
