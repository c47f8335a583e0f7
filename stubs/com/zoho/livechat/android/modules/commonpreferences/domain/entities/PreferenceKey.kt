// Stand-in for the Zoho SalesIQ SDK's PreferenceKey (not served): the names of the SDK's stored preferences.
package com.zoho.livechat.android.modules.commonpreferences.domain.entities

enum class PreferenceKey {
    DatabaseEncryptionPassPhrase,
}
