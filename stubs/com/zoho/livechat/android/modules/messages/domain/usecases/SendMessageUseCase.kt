// Stand-in for the Zoho SalesIQ SDK's SendMessageUseCase (not served): sends the visitor's message to the chat on the SalesIQ server; there is no server here, so it goes nowhere.
package com.zoho.livechat.android.modules.messages.domain.usecases

import com.zoho.livechat.android.modules.messages.data.repository.MessagesRepository

class SendMessageUseCase(private val messagesRepository: MessagesRepository) {
    suspend operator fun invoke(chid: String, convID: String?, visitorid: String, unique_id: String, client_time: String, text: String) {
    }
}
