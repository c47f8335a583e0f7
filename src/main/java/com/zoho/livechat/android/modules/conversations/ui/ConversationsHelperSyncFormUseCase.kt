/*
 * Lazily creates one SyncFormUseCase backed by ConversationsHelper's brand repository on first
 * access.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.brand.domain.usecases.SyncFormUseCase

private val ConversationsHelperSyncFormUseCase: SyncFormUseCase by lazy {
    SyncFormUseCase(ConversationsHelper.brandRepository)
}
