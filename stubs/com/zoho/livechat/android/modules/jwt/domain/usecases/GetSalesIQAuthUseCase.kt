// Stand-in for the Zoho SalesIQ SDK's GetSalesIQAuthUseCase (not served): the sign-in that the app handed in.
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository

class GetSalesIQAuthUseCase(private val authenticationRepository: AuthenticationRepository) {
    operator fun invoke(): SalesIQResult<SalesIQAuth?> = SalesIQResult.success(authenticationRepository.salesIQAuth)
}
