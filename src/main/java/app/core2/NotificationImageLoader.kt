/*
 * Downloads a notification picture from a URI and then posts the notification through the
 * controller. load suspends while the fetch and decode run on the IO dispatcher, so the builder is
 * changed and shown only after the download has produced a bitmap or failed. Failures go to
 * analytics and to the controller on the main thread without holding up the notification.
 */
package app.core2

import analytics.AnalyticsTracker
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import androidx.core.app.NotificationCompat
import com.google.android.gms.internal.measurement.PushImageEvents
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

class NotificationImageLoader(
    private val uri: Uri,
    private val handler: NotificationController,
    private val notificationId: Int,
    private val builder: NotificationCompat.Builder,
    private val id: String,
    private val tag: String) {
    suspend fun load() {
        val url = URL(uri.toString())
        var bitmap: Bitmap? = null
        // The bitmap is written into the outer variable inside this block, and withContext waits
        // for the block before the code below reads it.
        withContext(Dispatchers.IO) {
            try {
                val connection: HttpURLConnection = url.openConnection() as HttpURLConnection
                try {
                    connection.doInput = true
                    connection.connect()
                    bitmap = connection.inputStream.use { BitmapFactory.decodeStream(it) }
                } finally {
                    connection.disconnect()
                }
                PushImageEvents.logLoaded(id, "stream")
            } catch (t: Throwable) {
                // On any failure no picture is used, so the notification is still shown, just as
                // text.
                bitmap = null
                val name = t.javaClass.name
                // With tag "big" and an IOException, reason is "big_Stream.java.io.IOException",
                // while message below uses the simple class name.
                val reason = "${tag}_Stream.${name}"
                if (id.isNotEmpty()) {
                    AnalyticsTracker.logEvent(
                        "dev_push_image",
                        AnalyticsTracker.buildBundle("id" to id, "status" to "error", "reason" to reason)
                    )
                }
                val message = "$id: ${tag}_Stream.${t::class.java.simpleName}"
                val imageUrl = uri.toString()
                // This is launched and not awaited, so reporting the error does not delay the
                // notification.
                CoroutineScope(Dispatchers.Main).launch {
                    handler.reportImageError(t, message, imageUrl)
                }
            }
        }
        if (bitmap != null) {
            builder.setLargeIcon(bitmap)
            builder.setStyle(NotificationCompat.BigPictureStyle().bigPicture(bitmap).bigLargeIcon(null as Bitmap?))
        }
        handler.notifyAndWake(notificationId, builder)
    }
}
