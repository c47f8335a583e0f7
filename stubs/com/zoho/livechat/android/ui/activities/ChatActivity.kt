// Stand-in for the Zoho SalesIQ SDK's ChatActivity (not served): the screen that holds a chat; the app registers no such screen, so none is ever shown.
package com.zoho.livechat.android.ui.activities

import androidx.appcompat.app.AppCompatActivity
import com.zoho.livechat.android.models.SalesIQChat

class ChatActivity : AppCompatActivity() {
    /** The chat that the screen shows. */
    var chatId: String? = null
    var salesIQChat: SalesIQChat? = null
}
