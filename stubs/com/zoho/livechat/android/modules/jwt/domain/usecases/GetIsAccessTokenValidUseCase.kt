// Stand-in for the Zoho SalesIQ SDK's GetIsAccessTokenValidUseCase (not served): whether the access token from the sign-in server still holds; there is none without the server.
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository

class GetIsAccessTokenValidUseCase(private val authenticationRepository: AuthenticationRepository) {
    operator fun invoke(): SalesIQResult<Boolean> = SalesIQResult.success(false)
}
