// Stand-in for the Zoho SalesIQ SDK's ManifestPermissionUtil (not served): remembers the permissions that the visitor blocked.
package com.zoho.livechat.android.utils

import android.content.Context
import com.zoho.livechat.android.provider.MobilistenInitProvider

object ManifestPermissionUtil {

    /** Records that the visitor turned down [permission] for good. */
    @JvmStatic
    fun addBlockPermission(permission: String) {
        val preferences = MobilistenInitProvider.application()?.getSharedPreferences("siq_permissions", Context.MODE_PRIVATE) ?: return
        preferences.edit().putBoolean(permission, true).apply()
    }
}
