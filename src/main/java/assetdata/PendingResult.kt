package assetdata

import asset.BackClickListener
import kotlin.coroutines.Continuation

/**
 * A load that a coroutine waits for: the loaded data, or the failure, resumes [continuation].
 */
class PendingResult(val continuation: Continuation<LoadedData>) : BackClickListener()
