/*
 * Receives lifecycle callbacks for every activity in the application but acts only on the one
 * target activity. When the target is destroyed, it unregisters itself and detaches the weak
 * layout listener. Save-state calls go to an empty hook, and all other callbacks do nothing.
 */
package app.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle

class TargetActivityWatcher(

	private val watcher: WeakLayoutListener,
	private val targetActivity: Activity

) : Application.ActivityLifecycleCallbacks {

	override fun onActivityDestroyed(activity: Activity) = onTargetDestroyed(activity)
	override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = onTargetSaveState(activity, outState)

	fun onTargetDestroyed(activity: Activity) {
		// The equality check drops callbacks for any other activity, which the application also
		// reports.
		if(activity == targetActivity) {
			targetActivity.application.unregisterActivityLifecycleCallbacks(this)
			watcher.detach()
		}
	}

	fun onTargetSaveState(activity: Activity, outState: Bundle) {
	}

	override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
	override fun onActivityStarted(activity: Activity) {}
	override fun onActivityResumed(activity: Activity) {}
	override fun onActivityPaused(activity: Activity) {}
	override fun onActivityStopped(activity: Activity) {}
}
