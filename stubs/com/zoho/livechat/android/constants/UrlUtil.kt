// Stand-in for the Zoho SalesIQ SDK's UrlUtil (not served): the addresses of the SalesIQ servers; none is set here.
package com.zoho.livechat.android.constants

object UrlUtil {

    /** The address of the SalesIQ service that calls go through. */
    @JvmStatic
    fun getServiceUrl(): String? = null
}
