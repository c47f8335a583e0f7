/*
 * Changes the view's screen-capture handling as the drawer opens and closes, and ignores slide and
 * state events.
 */
package app.core3

import android.view.View
import androidx.drawerlayout.widget.DrawerLayout
import ua.com.soltetec.components.MainView

class MainDrawerListener(
	val view: MainView,
) : DrawerLayout.DrawerListener {
	override fun onDrawerSlide(drawerView: View, slideOffset: Float) = Unit

	override fun onDrawerOpened(drawerView: View) {
		view.unregisterScreenCapture()
	}

	override fun onDrawerClosed(drawerView: View) {
		// Closing passes false to updateScreenCapture instead of mirroring the unregister call.
		view.updateScreenCapture(false)
	}

	override fun onDrawerStateChanged(newState: Int) = Unit
}
