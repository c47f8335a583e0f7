/*
 * Receives the bitmap that Glide loads for a notification image and completes the notification
 * from it. On success, the shared builder gets the image and is posted again through the host
 * under the same id. If Glide fails or clears the target first, the host's image fallback gets the
 * id, uri, tag and builder, plus a label naming which callback fired.
 */
package app.core2

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.gms.internal.measurement.PushImageEvents

internal class ImageNotificationTarget(
    private val builder: NotificationCompat.Builder,
    private val host: NotificationController,
    private val tag: String,
    private val notificationId: Int,
    private val imageUri: Uri
) : CustomTarget<Bitmap>() {

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        // The bitmap is both the large icon and the big picture, and passing null to bigLargeIcon
        // hides the large icon while the notification is expanded.
        builder
            .setLargeIcon(resource)
            .setStyle(
                NotificationCompat.BigPictureStyle()
                    .bigPicture(resource)
                    .bigLargeIcon(null as Bitmap?)
            )

        // Records the success under this notification's tag, with the loader named as glide.
        PushImageEvents.logLoaded(tag, "glide")

        // Update the notification with the loaded image
        host.notifyAndWake(notificationId, builder)
    }

    override fun onLoadCleared(placeholder: Drawable?) {
        // Handle cases where Glide cleans up the target without a result
        host.launchImageFallback(notificationId, imageUri, tag, builder, "Glide.onLoadCleared")
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        host.launchImageFallback(notificationId, imageUri, tag, builder, "Glide.onLoadFailed")
    }

}
