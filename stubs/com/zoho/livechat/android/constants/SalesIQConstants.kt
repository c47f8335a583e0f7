// Stand-in for the Zoho SalesIQ SDK's SalesIQConstants (not served): the error codes that a failed chat step reports, in a numbering of our own.
package com.zoho.livechat.android.constants

object SalesIQConstants {

    object Error {

        enum class Codes(val code: Int) {
            NO_ONLINE_USER_IN_DEPARTMENT(1),
            CHAT_TRANSFER_ALREADY_IN_PROGRESS(2)
        }
    }
}
