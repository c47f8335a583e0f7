/*
 * Runs a data source's load, then resumes the target's pending continuation on the main
 * dispatcher, with the data on success or the caught exception on failure.
 */
package asset

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import assetdata.PendingResult
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

suspend fun loadCoroutine(loader: DataSource, target: BackClickListener) {
    try {
        val data = loader.load()
        withContext(Dispatchers.Main) {
            (target as PendingResult).continuation.resume(data)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            (target as PendingResult).continuation.resumeWithException(e)
        }
    }
}
