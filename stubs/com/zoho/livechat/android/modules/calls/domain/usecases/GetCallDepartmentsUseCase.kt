// Stand-in for the Zoho SalesIQ SDK's GetCallDepartmentsUseCase (not served): lists the departments that take calls; only its construction is called.
package com.zoho.livechat.android.modules.calls.domain.usecases

import com.zoho.livechat.android.modules.calls.data.repositories.CallsRepository

class GetCallDepartmentsUseCase(private val callsRepository: CallsRepository)
