package com.zoho.livechat.android.modules.messages.ui.viewmodels

import com.zoho.livechat.android.modules.brand.data.repositories.BrandRepository
import com.zoho.livechat.android.provider.MobilistenInitProvider

/*
* Getter functions that return the respective repositories
* */
internal val brandRepositoryProvider = {
    BrandRepository.getInstance(MobilistenInitProvider.application()!!)
}
