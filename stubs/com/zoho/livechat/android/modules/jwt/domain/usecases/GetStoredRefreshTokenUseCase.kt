// Stand-in for the Zoho SalesIQ SDK's GetStoredRefreshTokenUseCase (not served): the refresh token from the sign-in server; there is none without the server.
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository

class GetStoredRefreshTokenUseCase(private val authenticationRepository: AuthenticationRepository) {
    operator fun invoke(): SalesIQResult<String?> = SalesIQResult.success(null)
}
