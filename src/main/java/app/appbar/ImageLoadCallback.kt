package app.appbar

import android.net.Uri
import com.squareup.picasso.Callback
import ua.com.soltetec.ui.kit.AppAvatarView

/**
 * Remembers what an avatar view shows once its image has loaded, so the same value is not loaded
 * again: kind 0 a file path and kind 1 a URL (both as avatarUrl), kind 2 a Uri (avatarUri).
 */
class ImageLoadCallback(
    private val view: AppAvatarView,
    private val value: Any?,
    private val kind: Int
) : Callback {

    override fun onSuccess() = onComplete()

    override fun onError(e: Exception) {}

    fun onComplete() {
        when (kind) {
            2 -> view.avatarUri = value as Uri?
            else -> view.avatarUrl = value as String?
        }
    }
}
