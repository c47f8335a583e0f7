// Stand-in for the Zoho SalesIQ SDK's ClearFormUseCase (not served): forgets the form message that the chat asks.
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository

class ClearFormUseCase(private val brandRepository: BrandRepository) {

    fun currentMessage() {
        brandRepository.currentFormMessage = null
    }
}
