// Stand-in for the Zoho SalesIQ SDK's AuthenticateIfNeededUseCase (not served): signs the visitor in when needed.
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository

class AuthenticateIfNeededUseCase(private val authenticationRepository: AuthenticationRepository) {
    suspend operator fun invoke(salesIQAuth: SalesIQAuth, authenticationType: AuthenticationType): SalesIQResult<Unit> =
        authenticationRepository.authenticateIfNeeded(salesIQAuth, authenticationType)
}
