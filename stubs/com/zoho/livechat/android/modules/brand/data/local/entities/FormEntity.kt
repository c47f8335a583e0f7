// Stand-in for the Zoho SalesIQ SDK's FormEntity (not served): a pre-chat form as the SDK stores it, JSON parts as text.
package com.zoho.livechat.android.modules.brand.data.local.entities

data class FormEntity(
    val brandStatusType: String,
    val displayName: String?,
    val fieldsPrefillType: String?,
    val formType: String?,
    val messages: String?,
    val title: String?
)
