/*
 * Returns the shared CallsRepository from getInstance each time it is invoked as a function.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

internal object CallsRepositoryProvider : () -> CallsRepository {
    override fun invoke(): CallsRepository = CallsRepository.getInstance()
}
