// Stand-in for the Zoho SalesIQ SDK's SaveChatDetailsUseCase (not served): stores the chat details; only its construction is called.
package com.zoho.livechat.android.modules.commonpreferences.domain.usecases

import com.zoho.livechat.android.modules.commonpreferences.data.repositories.CommonPreferencesRepository

class SaveChatDetailsUseCase(private val commonPreferencesRepository: CommonPreferencesRepository)
