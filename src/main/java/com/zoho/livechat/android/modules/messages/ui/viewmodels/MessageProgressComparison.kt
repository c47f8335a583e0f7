package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.domain.entities.MessageProgress

/**
 * Checks whether two [MessageProgress] lists are equal.
 *
 * Each item in [this] list is compared with each item in [mutatedMessages].
 * If their [MessageProgress.messageId] and [MessageProgress.progress] values match, both items are
 * considered equal.
 *
 * @receiver The current list of [MessageProgress].
 * @param mutatedMessages The new list of modified [MessageProgress].
 *
 * @return `true` if both lists contain equal items; otherwise `false`.
 */
internal fun List<MessageProgress>.messageProgressUnchanged(
    mutatedMessages: List<MessageProgress>
): Boolean {

    // Lists of different sizes never count as unchanged.
    if (this.size != mutatedMessages.size)
        return false

    // Two empty lists count as unchanged.
    if (this.isEmpty())
        return true

    // Order is ignored. Each item only needs some item in the other list with the same messageId
    // and progress.
    return this.all { progress ->
        mutatedMessages.any { mutation ->
            progress.messageId == mutation.messageId &&
                    progress.progress == mutation.progress
        }
    }
}
