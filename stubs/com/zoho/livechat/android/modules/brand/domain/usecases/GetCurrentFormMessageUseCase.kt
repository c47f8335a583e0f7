// Stand-in for the Zoho SalesIQ SDK's GetCurrentFormMessageUseCase (not served): the form message that the chat asks.
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult

class GetCurrentFormMessageUseCase(private val brandRepository: BrandRepository) {

    operator fun invoke(): SalesIQResult<Form.Message?> = SalesIQResult.success(brandRepository.currentFormMessage)
}
