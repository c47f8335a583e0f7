package ze

import android.net.Uri

/**
 * The notification part of a push: its image, if any, and its title and body, empty when absent.
 */
data class NotificationContent(val imageUrl: Uri?, val title: String, val body: String)
