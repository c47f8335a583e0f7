package visibility

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import events.Subscription

/** Whether a screen's host is in the foreground, and a call each time it comes back to it. */
object VisibilityEvents {
    fun isActive(host: LifecycleOwner): Boolean = host.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)

    fun subscribe(host: LifecycleOwner, action: () -> Unit): Subscription {
        val observer = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_RESUME) action() }
        host.lifecycle.addObserver(observer)
        return Subscription { host.lifecycle.removeObserver(observer) }
    }
}
