// Stand-in for the Zoho SalesIQ SDK's BrandRepository (not served): the SalesIQ brand (the app's SalesIQ setup) and its online status, which live on the SalesIQ server; none is reachable here.
package com.zoho.livechat.android.modules.brand.data.repositories

import android.app.Application
import com.zoho.livechat.android.modules.brand.domain.entities.BrandComponent
import com.zoho.livechat.android.modules.common.domain.entities.AppStatus
import com.zoho.livechat.android.modules.common.domain.entities.Form
import com.zoho.livechat.android.modules.common.result.SalesIQResult

class BrandRepository private constructor(val application: Application) {

    private val forms = mutableMapOf<AppStatus, Form>()

    /** The form message that the chat asks now. */
    var currentFormMessage: Form.Message? = null

    fun getForm(appStatus: AppStatus): Form? = forms[appStatus]

    fun isFormSynced(appStatus: AppStatus): Boolean = forms.containsKey(appStatus)

    /** Fetching the brand's status needs the SalesIQ server, so it fails. */
    suspend fun syncStatus(components: List<BrandComponent>): SalesIQResult<Unit> =
        SalesIQResult.failure(SalesIQResult.Error("The SalesIQ server is not reachable"))

    /** Fetching a form needs the SalesIQ server, so it fails and the forms stay as they are. */
    fun syncForm(clearContext: Boolean, visitorQuestion: String?, appStatus: AppStatus): SalesIQResult<Unit> =
        SalesIQResult.failure(SalesIQResult.Error("The SalesIQ server is not reachable"))

    companion object {
        private var instance: BrandRepository? = null

        /** The one repository of this application. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Application): BrandRepository =
            instance ?: BrandRepository(context).also { instance = it }
    }
}
