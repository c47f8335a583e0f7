// Stand-in for the Zoho SalesIQ SDK's GetChatDetailsUseCase (not served): reads the stored chat details; only its construction is called.
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository

class GetChatDetailsUseCase(private val commonPreferencesRepository: CommonPreferencesRepository)
