// Stand-in for the Zoho SalesIQ SDK's InitiateCallUseCase (not served): starts a call on the SalesIQ server; only its construction is called.
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

class InitiateCallUseCase(private val callsRepository: CallsRepository)
