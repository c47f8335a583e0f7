/*
 * Holds a driver's name, optional photo URI and car number, with empty defaults.
 */
package chat.ui

import android.net.Uri

data class DriverInfo(
    val name: String = "",
    val photo: Uri? = null,
    val carNumber: String = ""
)
