package app.helpdesk.chat

import android.content.Context
import ua.com.soltetec.ui.kit.AppRoundedImageView

/**
 * A message row that shows a message's images, one view each.
 */
interface ImageItemHost {
    fun createImageView(context: Context, isNotLast: Boolean): AppRoundedImageView
}
