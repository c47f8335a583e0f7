// Stand-in for the Zoho SalesIQ SDK's SalesIQJWTAuth (not served): a sign-in with the app's JSON web token.
package com.zoho.livechat.android.modules.jwt.ui.models

import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth

class SalesIQJWTAuth(val token: String?) : SalesIQAuth()
