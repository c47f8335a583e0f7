// Stand-in for the Zoho SalesIQ SDK's BrandRepository (not served): the SalesIQ brand (the app's SalesIQ setup) and its online status, which live on the SalesIQ server; none is reachable here.
package com.zoho.livechat.android.modules.brand.data.repositories

import android.app.Application

class BrandRepository private constructor(val application: Application) {

    companion object {
        private var instance: BrandRepository? = null

        /** The one repository of this application. */
        @JvmStatic
        @Synchronized
        fun getInstance(context: Application): BrandRepository =
            instance ?: BrandRepository(context).also { instance = it }
    }
}
