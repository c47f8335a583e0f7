// Stand-in for the Zoho SalesIQ SDK's LogOutUseCase (not served): signs the visitor out.
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository

class LogOutUseCase(private val authenticationRepository: AuthenticationRepository) {
    suspend operator fun invoke(): SalesIQResult<Unit> = authenticationRepository.logOut()
}
