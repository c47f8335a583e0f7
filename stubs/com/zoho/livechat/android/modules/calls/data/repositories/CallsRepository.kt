// Stand-in for the Zoho SalesIQ SDK's CallsRepository (not served): audio and video calls need the SalesIQ server, which is not reachable here.
package com.zoho.livechat.android.modules.calls.data.repositories

class CallsRepository private constructor() {

    companion object {
        private val instance = CallsRepository()

        @JvmStatic
        fun getInstance(): CallsRepository = instance
    }
}
