// Stand-in for the Zoho SalesIQ SDK's SyncFormUseCase (not served): fetches the pre-chat form from the SalesIQ server; only its construction is called.
package com.zoho.livechat.android.modules.brand.domain.usecases

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository

class SyncFormUseCase(private val brandRepository: BrandRepository)
