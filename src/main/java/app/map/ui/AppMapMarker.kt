package app.map.ui

import android.content.Context
import androidx.appcompat.widget.AppCompatImageView
import app.theme.AppColor
import ua.com.soltetec.client.R

/**
 * The pin in the middle of the chat location map, in the variant of the current theme.
 */
class AppMapMarker(context: Context) : AppCompatImageView(context) {
    init {
        setImageResource(if (AppColor.systemDark) R.drawable.ic_chat_map_pin_dark else R.drawable.ic_chat_map_pin_light)
    }
}
