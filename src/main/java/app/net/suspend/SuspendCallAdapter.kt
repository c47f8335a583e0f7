/*
 * Adapts a suspend call to resolve with the response body on success and throw MapRuntimeException
 * on other statuses. The cancellable flag picks between a cancellable suspension that cancels the
 * call and suspendUntil.
 */
package app.net.suspend

import app.ui.util.resumeOnDispatcher
import app.ui.util.suspendUntil
import coroutine.CancellableSuspension
import errors.MapRuntimeException
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okhttp3.Call

class SuspendCallAdapter(
  requestTemplate: RequestTemplate,
  callFactory: Call.Factory,
  bodyConverter: BodyConverter,
  val callCreator: CallCreator,
  val cancellable: Boolean,
) : ComponentFactory(requestTemplate, callFactory, bodyConverter) {

  @Suppress("UNCHECKED_CAST")
  override fun adapt(call: HttpCall, args: Array<Any?>): Any? {
    val workerCall = callCreator.create(call) as ApiCall
    val continuation = args[args.size - 1] as Continuation<Any?>
    try {
      return if (cancellable) {
        val cont = CancellableSuspension(1, continuation.intercepted())
        cont.prepare()
        cont.invokeOnCancellation {
          workerCall.cancel()
        }
        workerCall.enqueue(object : ApiCallback {
          override fun onResponse(call: ApiCall, response: ApiResponse) {
            // A non-successful status, such as 404, still arrives here rather than in onFailure,
            // so it is mapped into an exception.
            if (response.raw.isSuccessful) {
              cont.resume(response.body)
            } else {
              cont.resumeWithException(MapRuntimeException(response))
            }
          }

          override fun onFailure(call: ApiCall, t: Throwable) {
            cont.resumeWithException(t)
          }
        })
        cont.takeResult()
      } else {
        // This path registers no cancellation hook here.
        workerCall.suspendUntil(continuation)
      }
    } catch (e: VirtualMachineError) {
      throw e
    } catch (e: ThreadDeath) {
      throw e
    } catch (e: LinkageError) {
      throw e
    } catch (e: Throwable) {
      return resumeOnDispatcher(continuation, e)
    }
  }

}
