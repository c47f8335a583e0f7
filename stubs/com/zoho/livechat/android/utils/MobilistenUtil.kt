// Stand-in for the Zoho SalesIQ SDK's MobilistenUtil (not served): toasts, the app's package name and file types.
package com.zoho.livechat.android.utils

import android.net.Uri
import android.webkit.MimeTypeMap
import android.widget.Toast
import com.zoho.livechat.android.provider.MobilistenInitProvider

object MobilistenUtil {

    @JvmStatic
    @JvmOverloads
    fun showToast(message: String?, duration: Int = Toast.LENGTH_SHORT) {
        val context = MobilistenInitProvider.application() ?: return
        if (message.isNullOrEmpty()) return
        Toast.makeText(context, message, duration).show()
    }

    @JvmStatic
    fun getPackageName(): String? = MobilistenInitProvider.application()?.packageName

    /** File helpers. */
    object File {
        /** The MIME type from the file's extension, null when unknown. */
        @JvmStatic
        fun getMimeType(uri: Uri?): String? {
            val extension = MimeTypeMap.getFileExtensionFromUrl(uri?.toString() ?: return null)
            return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.lowercase())
        }
    }
}
