/*
 * Stateless helpers shared across the UI: theme colour lookup, fading, resizing and re-margining
 * views, building an RxJava scheduler and reporting errors it cannot deliver, mapping digest names
 * and ASN.1 tag classes, starting and failing coroutines at the low level, and short haptic
 * patterns. No method keeps state or needs another to be called first. The view helpers end by
 * assigning the layout params back to the view, which is what makes it lay out again.
 */
package app.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.VibrationEffect
import android.util.TypedValue
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import retrofit2.Call as BackAction
import retrofit2.await
import kotlinx.coroutines.CoroutineScope as ScopedCoroutine
import kotlinx.coroutines.Dispatchers
import app.session2.EffectType
import org.bouncycastle.asn1.ASN1ObjectIdentifier as KeyParameters
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers as DefaultKeyParams
import io.reactivex.exceptions.CompositeException
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.reactivex.internal.util.ExceptionHelper
import java.util.Objects
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.coroutines.resumeWithException
import io.reactivex.Scheduler
import java.util.concurrent.Callable as SchedulerSupplier

object AppUtils {
  @JvmStatic
  fun getColorStateListFromAttr(context: Context, colorAttr: Int): ColorStateList {
    // The attribute is resolved without following references. A literal colour is used as it is;
    // otherwise the data is a color resource id, and a zero result falls back to using colorAttr
    // itself as the color resource id.
    val value = TypedValue()
    context.theme.resolveAttribute(colorAttr, value, false)
    if (value.type in TypedValue.TYPE_FIRST_COLOR_INT..TypedValue.TYPE_LAST_COLOR_INT) {
      return ColorStateList.valueOf(value.data)
    }
    val colorResId = value.data.takeIf { it != 0 } ?: colorAttr
    return context.getColorStateList(colorResId)
  }

  @JvmStatic
  fun newStringBuilder(text: String): StringBuilder =
    StringBuilder(text)

  @JvmStatic
  fun animateAlpha(v: View, from: Float?, to: Float?, duration: Long) {
    // The start alpha is applied at once so the fade begins from it; a null start or end counts as
    // 0f, so animateAlpha(v, null, 1f, 200) fades in from fully transparent.
    v.alpha = from ?: 0f
    v.clearAnimation()
    v.animate().alpha(to ?: 0f).setDuration(duration).start()
  }

  @JvmStatic
  fun setMargins(
    view: View,
    left: Int?,
    top: Int?,
    right: Int?,
    bottom: Int?
  ) {
    // Views whose params hold no margins are left untouched, and a null argument keeps the current
    // margin. left and right are written as start and end margins, so in a right-to-left layout
    // left lands on the right edge.
    if (view.layoutParams is ViewGroup.MarginLayoutParams) {
      val params = view.layoutParams as ViewGroup.MarginLayoutParams

      params.marginStart = left ?: params.marginStart
      params.topMargin = top ?: params.topMargin
      params.marginEnd = right ?: params.marginEnd
      params.bottomMargin = bottom ?: params.bottomMargin

      // Reassigning the params makes the view request a new layout; changing the fields alone
      // would not.
      view.layoutParams = params
    }
  }

  // Enqueues the call and suspends until its callback resumes the continuation
  @JvmStatic
  suspend fun <T : Any> BackAction<T>.suspendUntil(): T = await()

  @JvmStatic
  fun defaultCapacity(): Int {
    return "100".toInt()
  }

  @JvmStatic
  fun createScheduler(defaultScheduler: SchedulerSupplier<Scheduler>): Scheduler = try {
    // A null from the supplier fails requireNonNull. That failure, and any other from call(), goes
    // through wrapOrThrow, which rethrows Errors, returns runtime exceptions unchanged and wraps
    // checked ones in a RuntimeException.
    val scheduler = defaultScheduler.call()
    Objects.requireNonNull(scheduler, "Scheduler Supplier result can't be null")
    scheduler as Scheduler
  } catch (ex: Throwable) {
    throw ExceptionHelper.wrapOrThrow(ex)
  }

  /**
   * Names must match exactly, case included; the four accepted ones map to their NIST object
   * identifiers and anything else throws.
   */
  @JvmStatic
  fun getDigestByName(mDigestName: String): KeyParameters = when (mDigestName) {
    "SHA-256" -> DefaultKeyParams.id_sha256
    "SHA-512" -> DefaultKeyParams.id_sha512
    "SHAKE128" -> DefaultKeyParams.id_shake128
    "SHAKE256" -> DefaultKeyParams.id_shake256
    else -> throw IllegalArgumentException("unrecognized digest: $mDigestName")
  }

  /**
   * Only the three listed values get a named class, and any other, 0 included, reads as UNIVERSAL;
   * the tag number is appended, so formatTagClass(128, 3) gives "[CONTEXT 3]".
   */
  @JvmStatic
  fun formatTagClass(tagConstant: Int, tagNo: Int): String = when (tagConstant) {
    128 -> "[CONTEXT "
    64 -> "[APPLICATION "
    192 -> "[PRIVATE "
    else -> "[UNIVERSAL "
  } + tagNo + "]"

  @JvmStatic
  fun isPartiallyClipped(imageView: ImageView?): Boolean {
    if (imageView != null) {
      val visibleAreaGlobal = Rect().also(imageView::getGlobalVisibleRect)
      // The local rect is the visible part in the view's own coordinates; a width or height short
      // of the view's size means part of it is hidden. A null view counts as not clipped.
      val visibleAreaLocal = Rect().also(imageView::getLocalVisibleRect)

      // Is the imageView partually clipped?
      return !(visibleAreaLocal.width() == imageView.width && visibleAreaLocal.height() == imageView.height)
    }

    return false
  }

  @JvmStatic
  fun reportUndeliverableError(error: Throwable?) {
    // A null error becomes a new NullPointerException, the listed kinds pass through as they are,
    // and all others are wrapped.
    val errorOrWrapper: Throwable = when (error) {
      null -> NullPointerException("onError called with a null Throwable.")

      is OnErrorNotImplementedException,
      is IllegalStateException,
      is NullPointerException,
      is IllegalArgumentException,
      is CompositeException -> error

      // The constructor gives the message "The exception could not be delivered ... | $error".
      else -> UndeliverableException(error)
    }

    errorOrWrapper.printStackTrace()
    with(Thread.currentThread()) {
      uncaughtExceptionHandler!!.uncaughtException(
        this@with,
        errorOrWrapper
      )
    }
  }

  @JvmStatic
  fun setSize(view: View, width: Int, height: Int) {
    view.layoutParams.width = width
    view.layoutParams.height = height

    // Assigning the same params back triggers the layout pass that the field writes alone do not.
    view.layoutParams = view.layoutParams
  }

  // Runs the block without dispatching and completes the coroutine with its result unless it suspended
  @JvmStatic
  fun invokeCoroutine(
    completion: Continuation<Any?>,
    scope: ScopedCoroutine,
    block: suspend ScopedCoroutine.() -> Any?
  ): Any? {
    // A throw from the block is boxed as a failed Result and rethrown below.
    val result = runCatching {
      // The block runs at once on the calling thread with completion as its continuation and
      // returns either its value or COROUTINE_SUSPENDED, in which case completion receives the
      // result later.
      block.startCoroutineUninterceptedOrReturn(scope, completion)
    }.getOrElse { Result.failure<Any?>(it) }

    return when {
      result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED

      else -> result.let {
        when {
          // A boxed failure rethrows its cause.
          (it is Result<*>) -> throw it.exceptionOrNull()!!

          else -> it
        }
      }
    }
  }

  // Suspends and dispatches a task carrying this error; never returns normally
  @JvmStatic
  suspend fun Throwable.resumeOnDispatcher(): Nothing {
    // The error is delivered from a task on the Default dispatcher through the continuation's
    // interceptor, so the throw happens after the caller has suspended rather than inside this
    // call.
    suspendCoroutineUninterceptedOrReturn<Nothing> { cont ->
      Dispatchers.Default.dispatch(cont.context) { cont.intercepted().resumeWithException(this) }
      COROUTINE_SUSPENDED
    }
  }

  @JvmStatic
  fun Vibrator.vibratePattern(pattern: EffectType) {
    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
      vibrate(
        VibrationEffect.createPredefined(
          when (pattern) {
            EffectType.TICK -> VibrationEffect.EFFECT_TICK
            EffectType.DOUBLE_CLICK -> VibrationEffect.EFFECT_DOUBLE_CLICK
            EffectType.CLICK -> VibrationEffect.EFFECT_CLICK
            EffectType.HEAVY_CLICK -> VibrationEffect.EFFECT_HEAVY_CLICK
          }
        )
      )
    } else {
      // From Android Q predefined effects are used; older releases play millisecond timings: a 0
      // ms delay, then alternating on and off spans, -1 meaning no repeat. DOUBLE_CLICK buzzes 10
      // ms, pauses 160 ms, buzzes 10 ms.
      vibrate(
        when (pattern) {
          EffectType.TICK -> longArrayOf(0, 5)
          EffectType.DOUBLE_CLICK -> longArrayOf(0, 10, 160, 10)
          EffectType.CLICK -> longArrayOf(0, 10)
          EffectType.HEAVY_CLICK -> longArrayOf(0, 13)
        }, -1
      )
    }
  }
}
