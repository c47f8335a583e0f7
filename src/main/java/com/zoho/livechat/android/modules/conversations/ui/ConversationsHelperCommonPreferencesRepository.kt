/*
 * Supplies a lazily created factory that returns the common-preferences repository for the running
 * application.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal val ConversationsHelperCommonPreferencesRepository: () -> CommonPreferencesRepository by lazy {
    {
        // Runs on each invocation, and the !! throws if the application is not yet set.
        CommonPreferencesRepository.getInstance(MobilistenInitProvider.application()!!)
    }
}
