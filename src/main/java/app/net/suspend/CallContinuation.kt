/*
 * A continuation frame that records the result it is resumed with and re-enters through
 * resumeOnDispatcher.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.net.suspend

import app.ui.util.resumeOnDispatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CallContinuation(
  continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
  var result: Result<Any?> = Result.success(null)
  var label: Int = 0

  /**
   * The low bits of label are kept and only the sign bit is added, so the state survives
   * resumption.
   */
  public override fun invokeSuspend(result: Result<Any?>): Any? {
    this.result = result
    // the sign bit marks the call as resumed
    this.label = this.label or Integer.MIN_VALUE
    return resumeOnDispatcher(this, null)
  }
}
