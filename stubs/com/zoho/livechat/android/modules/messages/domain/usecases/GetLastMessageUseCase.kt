// Stand-in for the Zoho SalesIQ SDK's GetLastMessageUseCase (not served): reads a chat's last message; only its construction is called.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository

class GetLastMessageUseCase(private val messagesRepository: MessagesRepository)
