/*
 * Runs a decode between the lock's a() and c() calls, with c() in finally so it also runs on
 * failure. The result is cast to DecodeResult, so any other type throws ClassCastException.
 */
package app.image.cache

import kotlin.coroutines.EmptyCoroutineContext

class LockedDecoder(
    val source: CacheEntry,
    val options: q.q_2,
    private val lock: mh.e_2,
    val decoderFactory: ScaleMode,
) : SuspendableAction {
    override suspend fun execute(): Any {
        (lock as mh.h_2).a()
        try {
            // Decodes on an interruptible context while the permit is held.
            return zc.e_2.G(
                EmptyCoroutineContext,
                eh.m1_2(androidx.work.impl.e_2(this, 4), null),
            ) as DecodeResult
        } finally {
            (lock as mh.h_2).c()
        }
    }

}
