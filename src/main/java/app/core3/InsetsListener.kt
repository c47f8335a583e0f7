/*
 * Listens for window insets in one of two modes chosen by kind. Kind 0 pads a FrameLayout's bottom
 * to clear the keyboard or the system bars. Other kinds store the insets on a
 * CollapsingToolbarLayout.
 */
package app.core3

import android.view.View
import android.widget.FrameLayout
import androidx.core.util.ObjectsCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import ua.com.soltetec.ui.kit.collapsingtoolbar.CollapsingToolbarLayout

class InsetsListener(
    val layout: FrameLayout,
    val kind: Int,
) : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        return when(kind) {
            0 -> {
                val keyboardSize = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars()).bottom
                // The keyboard height wins when the keyboard is shown. For example, ime 0 with
                // bars 48 gives padding 48, and ime 800 gives 800.
                layout.setPadding(0, 0, 0, keyboardSize.takeIf { it > 0 } ?: systemBars)
                insets
            }
            else -> {
                val layout = layout as CollapsingToolbarLayout
                // Without fitsSystemWindows, null is stored and the insets are ignored.
                val newInsets = if(ViewCompat.getFitsSystemWindows(layout)) insets else null
                // The layout is redone only when the stored insets change.
                if (!ObjectsCompat.equals(layout.lastInsets, newInsets)) {
                    layout.lastInsets = newInsets
                    layout.requestLayout()
                }
                // The returned insets have their system window part consumed.
                insets.consumeSystemWindowInsets()
            }
        }
    }
}
