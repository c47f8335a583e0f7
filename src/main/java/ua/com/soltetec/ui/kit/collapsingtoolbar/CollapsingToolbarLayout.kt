package ua.com.soltetec.ui.kit.collapsingtoolbar

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.WindowInsetsCompat

/**
 * The material collapsing toolbar of the app bar; lastInsets keeps the window insets last applied
 * to it.
 */
class CollapsingToolbarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : com.google.android.material.appbar.CollapsingToolbarLayout(context, attrs) {
    var lastInsets: WindowInsetsCompat? = null
}
