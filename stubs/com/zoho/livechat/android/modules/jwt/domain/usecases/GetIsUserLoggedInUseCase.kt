// Stand-in for the Zoho SalesIQ SDK's GetIsUserLoggedInUseCase (not served): whether the visitor is signed in; only the sign-in server signs visitors in, so none is.
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository

class GetIsUserLoggedInUseCase(private val authenticationRepository: AuthenticationRepository) {
    operator fun invoke(): SalesIQResult<Boolean> = SalesIQResult.success(false)
}
