// Stand-in for the Zoho SalesIQ SDK's CommonRemoteDataSource (not served): the SalesIQ server's common requests; none is reachable here.
package com.zoho.livechat.android.modules.common.data.remote

class CommonRemoteDataSource private constructor() {

    companion object {
        private val instance = CommonRemoteDataSource()

        @JvmStatic
        fun getInstance(): CommonRemoteDataSource = instance
    }
}
