// Stand-in for the Zoho SalesIQ SDK's channel helpers (com.zoho.livechat.android.modules.common.ui.ktx, not served).
package com.zoho.livechat.android.modules.common.ui.ktx

import com.zoho.livechat.android.R
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.provider.MobilistenInitProvider

/** What the visitor is told when the chat went offline: the brand's own text comes from the server, so the SDK's own. */
fun Channel?.getChatOfflineResponseMessage(): String? =
    MobilistenInitProvider.application()?.getString(R.string.mobilisten_conversation_unavailable)
