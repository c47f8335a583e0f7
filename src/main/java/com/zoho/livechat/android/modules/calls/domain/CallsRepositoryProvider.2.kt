package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

internal object CallsRepositoryProvider : () -> CallsRepository {
    /**
     * Each invocation asks CallsRepository.getInstance; nothing is cached in this object.
     */
    override fun invoke() = CallsRepository.getInstance()
}
