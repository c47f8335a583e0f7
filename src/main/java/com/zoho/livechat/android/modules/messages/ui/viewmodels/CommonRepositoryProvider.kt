/*
 * Holds a lambda returning CommonRepository.getInstance for the application each time it is
 * invoked.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.common.data.repositories.CommonRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

/**
 * The !! throws if application() returns null.
 */
internal val commonRepositoryProvider = {
    CommonRepository.getInstance(MobilistenInitProvider.application()!!)
}
