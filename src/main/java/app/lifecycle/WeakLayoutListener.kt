package app.lifecycle

import android.app.Activity
import android.view.ViewTreeObserver
import app.ui.CoroutineLauncher
import java.lang.ref.WeakReference

/**
 * Хранит слабые ссылки на Activity и слушатель разметки,
 * по вызову detach отвязывает слушатель от ViewTreeObserver
 */
class WeakLayoutListener(
	activity: Activity,
	globalLayoutListener: LayoutChangeListener
) {

	// weak references to Activity and Observer
	private val activityRef = WeakReference(activity)
	/**
	 * detach casts this to OnGlobalLayoutListener, so the listener must implement that interface.
	 */
	private val listenerRef = WeakReference(globalLayoutListener)

	fun detach() {

		// If either reference was already collected, nothing is removed. Both are cleared either
		// way.
		activityRef.get()?.let { activity ->
			(listenerRef.get() as ViewTreeObserver.OnGlobalLayoutListener?)?.let { listener ->
				CoroutineLauncher.contentView(activity).viewTreeObserver.removeOnGlobalLayoutListener(listener)
			}
		}

		activityRef.clear()
		listenerRef.clear()
	}
}
