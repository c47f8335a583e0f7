// Stand-in for the Zoho SalesIQ SDK's MobilistenInitProvider (not served): a content provider that only records the application at start.
package com.zoho.livechat.android.provider

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri

class MobilistenInitProvider : ContentProvider() {

    override fun onCreate(): Boolean {
        application = context?.applicationContext as? Application
        return true
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        private var application: Application? = null

        /** The application, once the provider or ZohoSalesIQ.init has seen it. */
        @JvmStatic
        fun application(): Application? = application

        @JvmStatic
        fun setApplication(app: Application) {
            application = app
        }
    }
}
