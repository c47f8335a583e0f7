/*
 * Adapts a suspend call so it resolves with the full ApiResponse, whatever its HTTP status, and
 * cancels the network call when the coroutine is cancelled.
 */
package app.net.suspend

import app.ui.util.resumeOnDispatcher
import coroutine.CancellableSuspension
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Call

class SuspendBodyAdapter(
  requestTemplate: RequestTemplate,
  callFactory: Call.Factory,
  bodyConverter: BodyConverter,
  val callCreator: CallCreator,
) : ComponentFactory(requestTemplate, callFactory, bodyConverter) {

  @Suppress("UNCHECKED_CAST")
  override fun adapt(call: HttpCall, args: Array<Any?>): Any? {
    val workerCall = callCreator.create(call) as ApiCall
    // The continuation is the suspend function's last argument.
    val continuation = args[args.size - 1] as Continuation<Any?>
    try {
      val cont = CancellableSuspension(1, continuation.intercepted())
      cont.prepare()
      // Registered before enqueue, so a cancellation during the request still stops it.
      cont.invokeOnCancellation {
        workerCall.cancel()
      }
      workerCall.enqueue(object : ApiCallback {
        override fun onResponse(call: ApiCall, response: ApiResponse) {
          cont.resume(response)
        }

        override fun onFailure(call: ApiCall, t: Throwable) {
          cont.resumeWithException(t)
        }
      })
      return cont.takeResult()
    } catch (e: Exception) {
      // Set-up failures are handed to resumeOnDispatcher with the caller's continuation instead of
      // being thrown.
      return resumeOnDispatcher(continuation, e)
    }
  }

}
