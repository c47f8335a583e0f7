/*
 * Exposes CallsRepository.getInstance() as a no-argument function, so dependents can ask for the
 * repository on demand.
 */
package com.zoho.livechat.android.modules.calls.data.remote.wms

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

internal object CallsRepositoryProvider : () -> CallsRepository {
    override fun invoke(): CallsRepository = CallsRepository.getInstance()
}
