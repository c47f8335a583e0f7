/*
 * Acts as a single function object that sends an argument to a method chosen by kind, on a
 * receiver that is either a HelpdeskChatComponent or a HelpdeskChatView. Kinds 3 to 5 pass a
 * message list through dispatchList. Every other value not matched, including negatives, is
 * handled as an activity result.
 */
package app.helpdesk.chat

import android.app.Activity
import app.cropper.CropResult
import ua.com.soltetec.components.MainBuilder
import ua.com.soltetec.components.gallery.GalleryComponent
import ua.com.soltetec.components.menu.support.HelpdeskChatComponent
import ua.com.soltetec.components.menu.support.HelpdeskChatView
import ua.com.soltetec.cropper.CropImage
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.helpdesk.Message

class HelpdeskChatFunctionRef(
    private val receiver: Any,
    val kind: Int
) : Function1<Any?, Unit> {

    /**
     * The receiver and the argument must have the types that the kind expects; otherwise the casts
     * throw ClassCastException.
     */
    override fun invoke(p1: Any?): Unit = when (kind) {
        0 -> (receiver as HelpdeskChatComponent).onNewMessages(p1 as MessageCount)
        1 -> (receiver as HelpdeskChatComponent).onGalleryOut(p1 as GalleryComponent.Out)
        2 -> (receiver as HelpdeskChatView).render(p1 as HelpdeskChatComponent.ViewModel)
        3, 4, 5 -> dispatchList(p1 as List<*>)
        6 -> (receiver as HelpdeskChatView).onMessageSent(p1 as HelpdeskChatComponent.SentMessage)
        7 -> (receiver as HelpdeskChatView).onDeleteMessage(p1 as Message)
        8 -> (receiver as HelpdeskChatComponent).onViewAction(p1 as HelpdeskChatComponent.ViewAction)
        else -> {
            val result = p1 as MainBuilder.ActivityResult
            val view = receiver as HelpdeskChatView
            // Only a successful result whose request code is 203 is handled; the cropped image's
            // encoded path is sent to the view.
            if (result.resultCode == Activity.RESULT_OK) {
                if (result.requestCode == 203) { // CROP
                    val cropResult: CropResult? = CropImage.getActivityResult(result.data)
                    cropResult?.uri?.let { view.sendImage(it.encodedPath!!) }
                }
            }
        }
    }


    /**
     * 3 renders the full message list, 4 appends new messages, and 5 adds messages from history.
     */
    fun dispatchList(list: List<*>) {
        when (kind) {
            3 -> (receiver as HelpdeskChatView).renderAllMessages(list as List<Message>)
            4 -> (receiver as HelpdeskChatView).onNewMessages(list as List<Message>)
            else -> (receiver as HelpdeskChatView).onMessagesFromHistory(list as List<Message>)
        }
    }


}
