package ua.com.soltetec.ui.kit

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Holds a screen's toolbar content in XML; AppBar moves its children into the bar's toolbar.
 */
class AppToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs)
