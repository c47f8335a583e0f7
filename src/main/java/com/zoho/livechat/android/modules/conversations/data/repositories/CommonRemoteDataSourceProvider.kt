/*
 * Supplies a CommonRemoteDataSource as a no-argument function, passing every call straight to
 * CommonRemoteDataSource.getInstance.
 */
package com.zoho.livechat.android.modules.conversations.data.repositories

import com.zoho.livechat.android.modules.common.data.remote.CommonRemoteDataSource

private object CommonRemoteDataSourceProvider : () -> CommonRemoteDataSource {
    override fun invoke(): CommonRemoteDataSource = CommonRemoteDataSource.getInstance()
}
