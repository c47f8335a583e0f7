/*
 * Supplies a lazily created factory that returns the brand repository for the running application.
 */
package com.zoho.livechat.android.modules.conversations.ui

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

internal val ConversationsHelperBrandRepository: () -> BrandRepository by lazy {
    {
        // Calls getInstance on every invocation; lazy caches only this lambda, and the !! throws
        // if no application is available yet.
        BrandRepository.getInstance(MobilistenInitProvider.application()!!)
    }
}
