/*
 * Tests ChatViewModel.sendLogs on the Robolectric application. A non-empty list of log lines
 * produces exactly one file message in messagesStateFlow. That message has a plain-text
 * attachment, is marked as app logs, and its local file holds the lines joined as given. An empty
 * list adds no message at all.
 */
package com.zoho.livechat.android.modules.messages.ui.viewmodels

import android.app.Application
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.modules.messages.domain.entities.UploadFileType
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/**
 * The logs that an operator asks for go to the chat as one text file, and no logs send nothing.
 */
@RunWith(RobolectricTestRunner::class)
class ChatViewModelSendLogTest {

    private lateinit var viewModel: ChatViewModel

    @Before
    fun setUp() {
        val application: Application = RuntimeEnvironment.getApplication()
        MobilistenInitProvider.setApplication(application)
        viewModel = ChatViewModel(application)
    }

    @Test
    fun logsGoToTheChatAsOneTextFile() = runBlocking {
        viewModel.sendLogs(arrayListOf("first line\n", "second line"), "ack-1", "chat-1", null)

        // single() fails unless exactly one message was added.
        val message = viewModel.messagesStateFlow.value.single()
        assertEquals(Message.Type.File, message.messageType)
        assertEquals("text/plain", message.attachment?.mimeType)
        assertEquals(UploadFileType.AppLogs, message.extras?.uploadFileType)
        // The lines are joined with nothing between them, so the first line's own newline is the
        // only break.
        assertEquals("first line\nsecond line", File(message.extras!!.localPath!!).readText())
    }

    @Test
    fun noLogsSendNothing() = runBlocking {
        viewModel.sendLogs(arrayListOf(), "ack-1", "chat-1", null)

        assertTrue(viewModel.messagesStateFlow.value.isEmpty())
    }
}
