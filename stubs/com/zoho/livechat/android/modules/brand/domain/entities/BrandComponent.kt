// Stand-in for the Zoho SalesIQ SDK's BrandComponent (not served): the parts of the brand whose status the server reports.
package com.zoho.livechat.android.modules.brand.domain.entities

enum class BrandComponent {
    Chat,
    Call
}
