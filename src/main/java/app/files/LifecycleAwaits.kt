/*
 * Suspends the caller until a Lifecycle is at least STARTED, registering a temporary observer
 * whose onStart resumes the coroutine and removing it once the wait ends by resumption or
 * cancellation.
 */
package app.files

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

 abstract class LifecycleAwaits {
     companion object {
         @JvmStatic
         suspend fun awaitStarted(lifecycle: Lifecycle) {
             // Returns without adding an observer when already started; a lifecycle that never
             // starts keeps the caller suspended until it is cancelled.
             if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) return
             var observer: LifecycleObserver? = null
             try {
                 suspendCancellableCoroutine<Unit> { continuation ->
                     object : DefaultLifecycleObserver {
                         override fun onStart(owner: LifecycleOwner) {
                             continuation.resume(Unit)
                         }
                     }.also { observer = it }.also(lifecycle::addObserver)
                 }
             } finally {
                 observer?.let(lifecycle::removeObserver)
             }
         }
     }
 }
