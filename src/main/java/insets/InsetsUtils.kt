package insets

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/**
 * Window inset helpers for views that draw behind the system bars.
 */
object InsetsUtils {
    /**
     * Keeps the view's bottom padding at the navigation bar's height, so its last content is not
     * hidden behind the bar.
     */
    @JvmStatic
    fun setNavigationBarPadding(view: View) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            v.updatePadding(bottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom)
            insets
        }
    }
}
