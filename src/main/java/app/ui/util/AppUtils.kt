package app.ui.util

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Rect
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import app.net.suspend.BackAction
import app.net.suspend.CallCancelHandler
import app.net.suspend.SuspendCallback
import app.scope.ApiExceptionMapper
import app.scope.ButtonStyle
import app.scope.ChoiceSupportInitialAction
import kotlinx.coroutines.Dispatchers
import app.session2.EffectType
import crypto.KeyParameters
import cryptodefaults.DefaultKeyParams
import errors.CompositeException
import errors.OnErrorNotImplementedException
import errors.UndeliverableException
import errorutil.ExceptionHelper
import java.util.Objects
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import scheduling.Scheduler
import scoped.ScopedCoroutine
import suppliers.SchedulerSupplier
import tasks.TaskRunnable

object AppUtils {
  @JvmStatic
  fun getColorStateListFromAttr(context: Context, colorAttr: Int): ColorStateList {
    // The attribute is resolved without following references. A zero result falls back to using
    // colorAttr itself as the color resource id.
    val colorResId = ThemeAttrUtils.resolveThemeDataValue(colorAttr, context).takeIf { it != 0 } ?: colorAttr
    return context.getColorStateList(colorResId)
  }

  @JvmStatic
  fun newStringBuilder(text: String): StringBuilder =
    StringBuilder(text)

  @JvmStatic
  fun animateAlpha(v: View, from: Float?, to: Float?, duration: Long) {
    // A null from or to means 0f, which is fully transparent.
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
    // Views whose params carry no margins are left unchanged. A null argument keeps the current
    // margin, and left/right set start/end, so they swap sides in right-to-left layouts.
    if (view.layoutParams is ViewGroup.MarginLayoutParams) {
      val params = view.layoutParams as ViewGroup.MarginLayoutParams

      params.marginStart = left ?: params.marginStart
      params.topMargin = top ?: params.topMargin
      params.marginEnd = right ?: params.marginEnd
      params.bottomMargin = bottom ?: params.bottomMargin

      // Reassigning the params requests a new layout so the margins take effect.
      view.layoutParams = params
    }
  }

  // Enqueues the call and suspends until its callback resumes the continuation
  @JvmStatic
  suspend fun <T> BackAction.suspendUntil(): T = suspendCoroutineUninterceptedOrReturn { continuation ->
    ChoiceSupportInitialAction(1, continuation.intercepted()).run {
      initCancellability()
      invokeOnCancellation(CallCancelHandler(this@suspendUntil, 0))
      this@suspendUntil.enqueue(SuspendCallback(this, 0))
      getResult()
    }
  }

  @JvmStatic
  fun defaultCapacity(): Int {
    return "100".toInt()
  }

  @JvmStatic
  fun createScheduler(defaultScheduler: SchedulerSupplier): Scheduler = try {
    val scheduler = defaultScheduler.get()
    // A null result from the supplier fails here. That failure, like any other thrown by get(), is
    // passed through wrapOrThrow.
    Objects.requireNonNull(scheduler, "Scheduler Supplier result can't be null")
    scheduler as Scheduler
  } catch (ex: Throwable) {
    throw ExceptionHelper.wrapOrThrow(ex)
  }

  @JvmStatic
  fun getDigestByName(mDigestName: String): KeyParameters = when (mDigestName) {
    "SHA-256" -> DefaultKeyParams.SHA256
    "SHA-512" -> DefaultKeyParams.SHA512
    "SHAKE128" -> DefaultKeyParams.SHAKE128
    "SHAKE256" -> DefaultKeyParams.SHAKE256
    else -> throw IllegalArgumentException("unrecognized digest: $mDigestName")
  }

  @JvmStatic
  fun formatTagClass(tagConstant: Int, tagNo: Int): String = when (tagConstant) {
    128 -> "[CONTEXT "
    64 -> "[APPLICATION "
    192 -> "[PRIVATE "
    else -> "[UNIVERSAL "
  } + tagNo + "]"

  @JvmStatic
  fun isPartiallyClipped(imageView: ImageView?): Boolean {
    // A null view is reported as not clipped.
    if (imageView != null) {
      val visibleAreaGlobal = Rect().also(imageView::getGlobalVisibleRect)
      val visibleAreaLocal = Rect().also(imageView::getLocalVisibleRect)

      // Is the imageView partually clipped?
      return !(visibleAreaGlobal == visibleAreaLocal)
    }

    return false
  }

  @JvmStatic
  fun reportUndeliverableError(error: Throwable?) {
    // A null error becomes a null-error, and the listed types pass through unwrapped. Everything
    // else is wrapped in UndeliverableException with the original error as its cause.
    val errorOrWrapper: Throwable = when (error) {
      null -> ExceptionHelper.createNullError("onError called with a null Throwable.")

      is OnErrorNotImplementedException,
      is IllegalStateException,
      is NullPointerException,
      is IllegalArgumentException,
      is CompositeException -> error

      else -> UndeliverableException(
        "The exception could not be delivered to the consumer because it has already "
          + "canceled/disposed the flow or the exception has nowhere to go to begin with. Further "
          + "reading: https://github.com/ReactiveX/RxJava/wiki/What's-different-in-2.0"
          + "#error-handling"
          + " | $error",
        error
      )
    }

    // The trace is printed before the error is handed to the current thread's uncaught-exception
    // handler.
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

    // Reassigning the same params object requests a layout so the new size applies.
    view.layoutParams = view.layoutParams
  }

  // Runs the block without dispatching and completes the coroutine with its result unless it suspended
  @JvmStatic
  fun invokeCoroutine(
    completion: ScopedCoroutine,
    scope: ScopedCoroutine,
    block: suspend ScopedCoroutine.() -> Any?
  ): Any? {
    // A throw from the block is boxed as ButtonStyle(cause, false) and goes through tryComplete
    // like any other result.
    val result = runCatching {
      block.startCoroutineUninterceptedOrReturn(scope, completion)
    }.getOrElse { ButtonStyle(it, false) }

    return when {
      result === COROUTINE_SUSPENDED -> COROUTINE_SUSPENDED

      else -> completion.tryComplete(result).let {
        when {
          // WAITING_CHILDREN means completion waits on child jobs, so the caller sees a
          // suspension. A boxed failure rethrows its cause.
          it === ApiExceptionMapper.WAITING_CHILDREN -> COROUTINE_SUSPENDED

          (it is ButtonStyle) -> throw it.cause

          else -> ApiExceptionMapper.unboxState(it)
        }
      }
    }
  }

  // Suspends and dispatches a task carrying this error; never returns normally
  @JvmStatic
  suspend fun Throwable.resumeOnDispatcher(): Nothing {
    suspendCoroutineUninterceptedOrReturn<Nothing> { cont ->
      Dispatchers.DEFAULT.dispatch(cont.context, TaskRunnable(19, cont, this))
      // Returning COROUTINE_SUSPENDED after dispatch leaves resumption to the task, which carries
      // both the continuation and this error.
      COROUTINE_SUSPENDED
    }
  }

  @JvmStatic
  fun Vibrator.vibratePattern(pattern: EffectType) {
    // API 29 (Q) and above use predefined effects, and older devices get raw timing patterns.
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
      vibrate(
        when (pattern) {
          // Each pattern alternates off and on durations in milliseconds, starting with a 0 ms
          // delay, and -1 means no repeat. For example, DOUBLE_CLICK is 10 ms on, 160 ms off, then
          // 10 ms on.
          EffectType.TICK -> longArrayOf(0, 5)
          EffectType.DOUBLE_CLICK -> longArrayOf(0, 10, 160, 10)
          EffectType.CLICK -> longArrayOf(0, 10)
          EffectType.HEAVY_CLICK -> longArrayOf(0, 13)
        }, -1
      )
    }
  }
}
