package ua.com.soltetec.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Content that AppBar places in its footer, under the toolbar.
 */
class AppToolbarFooterView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
