/*
 * Builds the default messages repository from the application instance; the non-null assertion
 * throws if the provider has no application yet.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

private fun createDefaultMessagesRepository(): MessagesRepository =
    MessagesRepository.getInstance(MobilistenInitProvider.application()!!)
