/*
 * Models one order-chat message and the helpers that build outgoing ones. A message carries a
 * kind, a sender and a delivery status, and its text, image, location or order event is filled in
 * according to its kind. An image resolves to a display Uri from its server id first, then from a
 * local file. The sendNew factories stamp the current time, mark the client as sender and set the
 * Sending status.
 */
package ua.com.soltetec.models.order.chat

import android.net.Uri
import android.util.Size

import java.io.File
import java.net.URI
import java.util.Date

import ua.com.soltetec.api.image.ImageRequest
import ua.com.soltetec.client.R

import app.map2.LatLon

import app.session2.ImmutableStringArgs

data class ChatMessage(
        val id: Long,
        val created: Date,
        val type: Type,
        val sender: Sender,
        val status: Status,
        val text: String?,
        val image: ChatImage?,
        val location: LatLon?,
        val orderEvent: OrderEvent?,
) {
    enum class Type {
        Text, Image, Location, OrderStatus
    }

    enum class Status {
        Read, Unread, System, Error, Sending,
    }

    enum class Sender {
        Client, Driver, System,
    }

    enum class OrderEvent {
        SystemArriving,
        DriverArrive,
        SystemIdleStart,
        SystemIdleEnd,
        DriverInProgress,
        DriverCancel,
        DriverComplete,
        ClientCloseOrderChat,
        DriverCloseOrderChat,
        DriverIdleSetPaid,
        Unknown,
        ;

        /**
         * Maps each event to its chat string resource. Unknown yields the empty args instead of a
         * resource.
         */
        val localized: ImmutableStringArgs
            get() = when (this) {
                SystemArriving -> ImmutableStringArgs(R.string.ui_order_chat_systemArriving)
                DriverArrive -> ImmutableStringArgs(R.string.ui_order_chat_driverArrive)
                SystemIdleStart -> ImmutableStringArgs(R.string.ui_order_chat_systemIdleStart)
                SystemIdleEnd -> ImmutableStringArgs(R.string.ui_order_chat_systemIdleEnd)
                DriverInProgress -> ImmutableStringArgs(R.string.ui_order_chat_driverInProgress)
                DriverCancel -> ImmutableStringArgs(R.string.ui_order_chat_driverCancel)
                DriverComplete -> ImmutableStringArgs(R.string.ui_order_chat_driverComplete)
                ClientCloseOrderChat -> ImmutableStringArgs(R.string.ui_order_chat_clientCloseOrderChat)
                DriverCloseOrderChat -> ImmutableStringArgs(R.string.ui_order_chat_driverCloseOrderChat)
                DriverIdleSetPaid -> ImmutableStringArgs(R.string.ui_order_chat_driverIdleSetPaid)
                Unknown -> ImmutableStringArgs.EMPTY
            }
    }

    /**
     * An image known by server id, by local path, or by both. localPath is parsed with
     * java.net.URI before it becomes a File, so it must be an absolute file: URI string, not a
     * bare filesystem path.
     */
    data class ChatImage(
            val serverId: String?,
            val localPath: String?,
            val localImageSize: Size?,
    ) {
        /**
         * Null unless both dimensions are above zero, so a 0x300 size reads as unknown.
         */
        val positiveSize: Size?
            get() = localImageSize?.takeIf { it.height > 0 && it.width > 0 }

        /**
         * Deletes the local file only if a path is set; the result of the delete is ignored.
         */
        fun clearLocalImage() {
            localPath?.let { File(URI(it)).delete() }
        }

        val serverImageUrl: String?
            get() = serverId?.let {
                ImageRequest.getUrl(it, ImageRequest.Size.ORIGINAL)
            }

        /**
         * Null when the file no longer exists, so a deleted local source yields no Uri.
         */
        val localImageUri: Uri?
            get() = localPath?.let {
                File(URI(it))
                        .takeIf { file -> file.exists() }
                        ?.let { file -> Uri.fromFile(file) }
            }

        /**
         * A server id wins over the local path: with both set, the remote URL is used even if the
         * local file still exists.
         */
        val uri: Uri?
            get() = when {
                serverId != null -> Uri.parse(serverImageUrl)
                localPath != null -> localImageUri
                else -> null
            }

        companion object {
            val EMPTY = ChatImage(serverId = null, localPath = null, localImageSize = null)

            /**
             * Drops a size with any dimension of zero or less, the same test positiveSize applies.
             */
            fun fromLocalFile(localPath: String?, localImageSize: Size?): ChatImage {
                return ChatImage(
                        serverId = null,
                        localPath = localPath,
                        localImageSize = if (localImageSize != null && localImageSize.width > 0 && localImageSize.height > 0) localImageSize
                        else null
                )
            }

            /**
             * Builds a received image; the size stays null, so positiveSize is also null.
             */
            fun fromServer(serverId: String?): ChatImage {
                return ChatImage(
                        serverId = serverId,
                        localPath = null,
                        localImageSize = null
                )
            }
        }
    }

    companion object {
        /**
         * The id is whatever the caller passes as tmpId, and created is the device clock at the
         * time of the call.
         */
        fun sendNew(tmpId: Long, text: String) = ChatMessage(
                id = tmpId,
                created = Date(),
                type = Type.Text,
                sender = Sender.Client,
                status = Status.Sending,
                text = text,
                image = null,
                location = null,
                orderEvent = null,
        )

        fun sendNew(tmpId: Long, image: ChatImage) = ChatMessage(
                id = tmpId,
                created = Date(),
                type = Type.Image,
                sender = Sender.Client,
                status = Status.Sending,
                text = null,
                image = image,
                location = null,
                orderEvent = null,
        )

        fun sendNew(tmpId: Long, location: LatLon) = ChatMessage(
                id = tmpId,
                created = Date(),
                type = Type.Location,
                sender = Sender.Client,
                status = Status.Sending,
                text = null,
                image = null,
                location = location,
                orderEvent = null,
        )
    }
}
