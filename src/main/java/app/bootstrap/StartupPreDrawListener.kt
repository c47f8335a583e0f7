package app.bootstrap

import android.view.ViewTreeObserver
import ua.com.soltetec.MainActivity
import ua.com.soltetec.models.rc.StateOfFetchRC

/**
 * Pre-draw listener that holds drawing while the remote config fetch is in progress.
 */
class StartupPreDrawListener(
    @JvmField val activity: MainActivity
) : ViewTreeObserver.OnPreDrawListener {
    /**
     * Returning false skips this frame. Drawing resumes once the fetch state leaves IN_PROGRESS.
     */
    override fun onPreDraw(): Boolean = activity.chanRemoteConfigFetchComplete.value != StateOfFetchRC.IN_PROGRESS
}
