// Stand-in for Firebase Remote Config's fetch step (not served): no server is reached, so the fetch fails.
package fetchtasks

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import configfetch.ConfigFetchHandler
import java.io.IOException

/** Fetches once the stored fetched configs are loaded. */
class FetchTask<T>(
    private val fetchHandler: ConfigFetchHandler,
    private val minimumFetchInterval: Long,
    private val headers: Map<String, String>
) : Continuation<T, Task<Any?>> {
    override fun then(task: Task<T>): Task<Any?> =
        Tasks.forException(IOException("No remote config server is reachable"))
}
