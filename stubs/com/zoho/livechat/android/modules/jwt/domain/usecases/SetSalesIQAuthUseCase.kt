// Stand-in for the Zoho SalesIQ SDK's SetSalesIQAuthUseCase (not served): keeps the sign-in that the app hands in.
package com.zoho.livechat.android.modules.jwt.domain.usecases

import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository

class SetSalesIQAuthUseCase(private val authenticationRepository: AuthenticationRepository) {
    operator fun invoke(salesIQAuth: SalesIQJWTAuth) {
        authenticationRepository.salesIQAuth = salesIQAuth
    }
}
