// Stand-in for the Zoho SalesIQ SDK's AuthenticationType (not served): why a visitor signs in.
package com.zoho.livechat.android.modules.jwt.domain.entities

enum class AuthenticationType {
    Register,
    Refresh
}
