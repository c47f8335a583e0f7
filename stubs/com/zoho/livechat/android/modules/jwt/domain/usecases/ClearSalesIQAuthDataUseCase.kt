// Stand-in for the Zoho SalesIQ SDK's ClearSalesIQAuthDataUseCase (not served): forgets the sign-in.
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository

class ClearSalesIQAuthDataUseCase(private val authenticationRepository: AuthenticationRepository) {
    suspend operator fun invoke() {
        authenticationRepository.salesIQAuth = null
    }
}
