// Stand-in for the Zoho SalesIQ SDK's GetIsRefreshTokenExistsUseCase (not served): whether a refresh token from the sign-in server is kept; there is none without the server.
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository

class GetIsRefreshTokenExistsUseCase(private val authenticationRepository: AuthenticationRepository) {
    operator fun invoke(): SalesIQResult<Boolean> = SalesIQResult.success(false)
}
