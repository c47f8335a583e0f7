// Stand-in for Firebase Remote Config's activation after a fetch (not served).
package remoteconfig

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import common.RemoteConfigAccess

/** Makes the fetched configs the active ones; true when there were any. */
class ActivateOnFetch<T>(private val remoteConfig: RemoteConfigAccess) : SuccessContinuation<T, Boolean> {
    override fun then(result: T): Task<Boolean> {
        val fetched = remoteConfig.fetchHandler.fetchedConfigs.value ?: return Tasks.forResult(false)
        remoteConfig.activatedCache.put(fetched)
        return Tasks.forResult(true)
    }
}
