// Stand-in for the Zoho SalesIQ SDK's AuthenticationRepository (not served): signs visitors in at the SalesIQ sign-in server and keeps their tokens; there is no sign-in server here, so no visitor is signed in and no token is held.
package com.zoho.livechat.android.modules.jwt.data

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth

class AuthenticationRepository private constructor() {

    /** The sign-in that the app handed in. */
    var salesIQAuth: SalesIQAuth? = null

    /** Signs the visitor in when not signed in yet; the sign-in server cannot be reached. */
    suspend fun authenticateIfNeeded(salesIQAuth: SalesIQAuth, authenticationType: AuthenticationType): SalesIQResult<Unit> =
        SalesIQResult.failure(SalesIQResult.Error("Sign-in server not reachable"))

    /** Signs the visitor out and forgets the sign-in. */
    suspend fun logOut(): SalesIQResult<Unit> {
        salesIQAuth = null
        return SalesIQResult.success(Unit)
    }

    companion object {
        private val repository by lazy { AuthenticationRepository() }

        @JvmStatic
        fun getInstance(): AuthenticationRepository = repository
    }
}
