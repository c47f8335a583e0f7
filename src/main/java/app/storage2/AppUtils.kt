/*
 * Holds a global application Context plus stateless helpers for Android UI, okio streams, integer
 * byte order, Flow operators, Firebase component creation and coroutine exception delivery. The
 * Context must be assigned to appContext before getAppContext is called. The system-bar helpers
 * each read the decor view's systemUiVisibility and write it back with a single flag set or
 * cleared, so flags set elsewhere are kept. Keyboard-state tracking stores its result in a
 * remembered MutableState that is refreshed through a view-bound disposable effect.
 */
package app.storage2

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.core.graphics.ColorUtils
import app.bytes.ByteWriter
import app.core.PayloadCodec
import app.services2.FlowConfig as ScopeContext
import ua.com.soltetec.ui.compose.utils.KeyboardState as ConnectionStatus
import app.ui.compose.ViewEffectLambda
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.net.Socket
import java.util.ServiceLoader
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import com.google.firebase.platforminfo.LibraryVersionComponent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.lastOrNull as flowLastOrNull
import kotlinx.coroutines.flow.stateIn
import okio.BufferedSink
import okio.BufferedSource
import okio.Sink
import okio.Source
import okio.buffer
import okio.sink
import okio.source

/** The app's helpers; callers reach them as AppUtils.X. */
object AppUtils {

/** 全局 Context，使用前需先初始化 */
@JvmField
var appContext: Context? = null

/**
 * Throws NullPointerException until some caller has assigned appContext, which any code can also
 * replace or reset to null at any time.
 */
@JvmStatic
fun getAppContext(): Context = appContext?:throw NullPointerException("Context is null , must init first!")

/** 记住键盘是否打开的状态 */
@Composable
fun rememberKeyboardState(): MutableState<ConnectionStatus> {
    // The callback is a no-op, so callers see changes only by reading the returned state.
    return observeKeyboardState { }
}

/** 观察键盘状态并在每次布局时更新 */
@Composable
fun observeKeyboardState(onUpdateState: (ConnectionStatus) -> Unit): MutableState<ConnectionStatus> {
    // Starts as Closed and is kept across recompositions, so the returned state object stays the
    // same for as long as the composable is in the composition.
    val keyboardState = remember { mutableStateOf(ConnectionStatus.Closed) }
    val view = LocalView.current
    // 视图或回调变化时重新创建监听
    val effect = remember(view, onUpdateState) { ViewEffectLambda(view, keyboardState, onUpdateState, 0) }
    // The effect is disposed and re-run whenever the view or effect changes; the cast throws
    // ClassCastException if invoking the effect returns anything other than a
    // DisposableEffectResult.
    DisposableEffect(view, effect) { effect(this) as DisposableEffectResult }
    return keyboardState
}

/** 计算大于等于指定整数的最小的 2 的幂。 */
fun nextPowerOfTwo(i: Int): Int {
    // The shift is evaluated as 1 shl (32 - zeros); i=5 gives zeros(4)=29 and 1 shl 3 = 8, i=8
    // gives zeros(7)=29 and also 8, and i of 0 or less gives a shift of 32, which Int masks to 0,
    // so the result is 1; above 2^30 the result is Int.MIN_VALUE.
    return 1 shl 32 - Integer.numberOfLeadingZeros(i - 1)
}

/** 清除导航栏浅色模式 */
fun clearLightNavigationBar(activity: Activity) {
    // Masking with the inverted flag clears only the light-navigation-bar bit and leaves every
    // other visibility bit as it was.
    activity.window.decorView.systemUiVisibility =
        activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            .inv()
}

/** 设置状态栏背景浅色 */
fun setLightStatusBar(activity: Activity) {
    // Does nothing in dark theme, unlike setLightNavigationBar, which always sets its flag.
    if (!ScopeContext.isDarkTheme) {
        activity.window.decorView.systemUiVisibility =
            activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}

/** 设置导航栏浅色模式 */
fun setLightNavigationBar(activity: Activity) {
    activity.window.decorView.systemUiVisibility =
        activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
}

/** 设置状态栏背景深色 */
fun clearLightStatusBar(activity: Activity) {
    // With the light-status-bar bit cleared, the system draws the status bar icons light.
    activity.window.decorView.systemUiVisibility =
        activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            .inv()
}

/** Lets the layout extend under the status bar. */
fun setFullscreenFlag(activity: Activity) {
    activity.window.decorView.systemUiVisibility =
        activity.window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
}

/** Keeps the layout below the status bar again. */
fun clearFullscreenFlag(activity: Activity) {
    activity.window.decorView.systemUiVisibility =
        activity.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            .inv()
}

/** True when the color's luminance is below half, so light content reads on it. */
fun isColorDark(color: Int): Boolean = ColorUtils.calculateLuminance(color) < 0.5

/** 显示软键盘 */
fun showSoftKeyboard(activity: Activity) {
    // Returns silently when the input method service is unavailable or no view has focus, so the
    // call can be a no-op.
    val imm =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    val view: View = activity.currentFocus ?: return
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/** 隐藏软键盘 */
@JvmStatic
fun hideSoftKeyboard(activity: Activity) {
    // Same silent early returns as showSoftKeyboard; HIDE_NOT_ALWAYS leaves the keyboard up if the
    // user opened it explicitly.
    val imm =
        activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    var view = activity.currentFocus ?: return
    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
}

/** 创建 Socket 输出流 */
fun Socket.outputStreamSink(): Sink {
    return sink()
}

/** 创建写入 file 的流 */
@Throws(FileNotFoundException::class)
fun File.write(): Sink {
    // Append is false, so an existing file is truncated as soon as the sink is created.
    return FileOutputStream(this, false).sink()
}

/** 读File流 */
fun File.source(): Source {
    // The FileInputStream is opened immediately, so a missing or unreadable file throws here
    // rather than on the first read.
    return FileInputStream(this).source()
}

/** 读取输入流 */
fun InputStream.inputStreamSource(): Source {
    return source()
}

/** 读取 Socket 流 */
fun Socket.socketSource(): Source {
    return source()
}

/** 在给定作用域中启动共享，将 Flow 转换为状态流 */
fun conflateConstants(flow: Flow<Float?>, scope: CoroutineScope, started: SharingStarted, initialValue: Float?): StateFlow<Float?> {
    // The StateFlow holds initialValue until the upstream emits, and sharing begins according to
    // started within the given scope.
    return flow.stateIn(scope, started, initialValue)
}

/** 按大端序写入 int */
fun writeIntBigEndian(i: Int, output: ByteWriter) {
    // Most significant byte first; 0x01020304 is written as 01, 02, 03, 04, and toByte keeps only
    // the low eight bits of each shifted value.
    output.writeByte((i ushr 24).toByte())
    output.writeByte((i ushr 16).toByte())
    output.writeByte((i ushr 8).toByte())
    output.writeByte(i.toByte())
}

/** 按小端序将 int 写入字节数组 */
fun writeIntLittleEndian(i: Int, j1: Int, bs: ByteArray) {
    // Writes bs[j1..j1+3] least significant byte first, so 0x01020304 becomes 04, 03, 02, 01; j1+3
    // past the end of the array throws ArrayIndexOutOfBoundsException.
    bs[j1] = (i and 0xFF).toByte()
    bs[j1 + 1] = (i ushr 8 and 0xFF).toByte()
    bs[j1 + 2] = (i ushr 16 and 0xFF).toByte()
    bs[j1 + 3] = (i ushr 24 and 0xFF).toByte()
}

/** 从字节数组的指定位置按小端序读取 int */
fun readIntLittleEndian(i: Int, bs: ByteArray): Int {
    // Masking each byte with 0xff stops sign extension, since a byte of -1 would otherwise fill
    // the high bits; reading 04 03 02 01 yields 0x01020304, the inverse of writeIntLittleEndian.
    val i1 = bs[i].toInt() and 0xff
    val i2 = ((bs[i + 1].toInt() and 0xff) shl 8) or i1 or ((bs[i + 2].toInt() and 0xff) shl 16)
    return ((bs[i + 3].toInt() and 0xff) shl 24) or i2
}

fun Sink.BufferedSinkWrapper(): BufferedSink {
    return buffer()
}

fun Source.BufferedSourceWrapper(): BufferedSource {
    return buffer()
}

/** capacity 为 -2 表示 BUFFERED，-1 表示 CONFLATED */
fun Flow<Any?>.buffer(capacity: Int): Flow<Any?> {
    // Any other negative capacity throws IllegalArgumentException.
    require(capacity >= 0 || capacity == -2 || capacity == -1) {
        "Buffer size should be non-negative, BUFFERED, or CONFLATED, but was $capacity"
    }
    var capacity = capacity
    var onBufferOverflow = BufferOverflow.SUSPEND
    // CONFLATED becomes capacity 0 with DROP_OLDEST, which kotlinx treats as conflation; -2 and
    // non-negative values pass through with SUSPEND.
    if (capacity == -1) {
        capacity = 0
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    }
    return buffer(capacity, onBufferOverflow)
}

/**
 * The cast is unchecked, so block must really be a suspend lambda with a ProducerScope receiver or
 * it fails when the flow is collected.
 */
fun flowFromBlock(block: Function2<*, *, *>): Flow<Any?> {
    @Suppress("UNCHECKED_CAST")
    return channelFlow(block as suspend ProducerScope<Any?>.() -> Unit)
}

/** 收集流，返回上游抛出的异常；下游异常或取消异常原样抛出 */
suspend fun collectWithCancellationCheck(
    flow: Flow<Any?>,
    collector: FlowCollector<Any?>
): Throwable? {
    // Holds whatever the collector threw, so an upstream failure can be told apart from a
    // downstream one.
    val fromDownstream = Ref.ObjectRef<Throwable>()
    try {
        flow.collect { try { collector.emit(it) } catch (e: Throwable) { fromDownstream.element = e; throw e } }
    } catch (e: Throwable) {
        val downstreamException = fromDownstream.element
        // A collector exception that reached here unchanged is rethrown as is.
        if (downstreamException == e) throw e
        val job = coroutineContext[Job]
        @OptIn(InternalCoroutinesApi::class)
        val cancellation = if (job != null && job.isCancelled) job.getCancellationException() else null
        if (cancellation != null && cancellation == e) throw e
        // Only upstream failed, so the exception is returned rather than thrown.
        if (downstreamException == null) return e
        // Upstream cancelled after the collector had failed: the collector's exception wins,
        // carrying the cancellation as suppressed.
        if (e is CancellationException) {
            downstreamException.addSuppressed(e)
            throw downstreamException
        }
        // Upstream threw something else after a collector failure; its exception is thrown with
        // the collector's attached as suppressed.
        e.addSuppressed(downstreamException)
        throw e
    }
    return null
}

suspend fun collectFlowWithFunction(
    flow: Flow<Any?>,
    callback: Function2<*, *, *>,
) {
    // collectLatest cancels a still-running callback when a newer value arrives, so only the
    // latest value's callback is sure to finish.
    @Suppress("UNCHECKED_CAST")
    flow.collectLatest(callback as suspend (Any?) -> Unit)
}


fun buildKeyValueComponent(plugin: String, definition: String): com.google.firebase.components.Component<*> {
    return LibraryVersionComponent.create(plugin, definition)
}

/** 返回去除相邻重复元素的 Flow，已是状态流时原样返回 */
fun Flow<Any?>.asSafeFlow(): Flow<Any?> {
    // A StateFlow never emits equal consecutive values, so wrapping it again would add nothing.
    if (this is StateFlow<*>) return this
    return distinctUntilChanged()
}

/**
 * 返回一个流，使用给定的等价判断过滤掉相邻的相等元素。
 *
 * @param areEquivalent 判断新旧两个元素是否相等
 */
fun distinctUntilChangedBy(areEquivalent: (Any?, Any?) -> Boolean, flow: Flow<Any?>): Flow<Any?> {
    return flow.distinctUntilChanged(areEquivalent)
}

suspend fun Flow<Any?>.lastOrThrow(): Any? {
    // Throws NoSuchElementException when the flow completes without emitting.
    return last()
}

suspend fun Flow<Any?>.firstOrThrow(predicate: Function2<*, *, *>): Any? {
    // Throws NoSuchElementException if the flow completes with no element matching the predicate.
    @Suppress("UNCHECKED_CAST")
    return first(predicate as suspend (Any?) -> Boolean)
}

suspend fun Flow<Any?>.lastOrNull(): Any? {
    // Returns null both for an empty flow and for a flow whose last element is null.
    return flowLastOrNull()
}

fun Flow<Any?>.flowWithContext(context: CoroutineContext): Flow<Any?> {
    // A Job in the context throws IllegalArgumentException; an empty context returns this flow
    // without a flowOn wrapper.
    require(context[Job] == null) { "Flow context cannot contain job in it. Had $context" }
    if (context == EmptyCoroutineContext) return this
    return flowOn(context)
}

fun buildContextComponent(plugin: String, definition: LibraryVersionComponent.VersionExtractor<Context>): com.google.firebase.components.Component<*> {
    return LibraryVersionComponent.fromContext(plugin, definition)
}

/**
 * 获取导航栏高度
 */
@JvmStatic
fun getNavigationBarHeight(activity: Activity): Int {
    // A value cached in ScopeContext takes priority; otherwise the system dimension is used, or 0
    // when the resource does not exist.
    ScopeContext.navigationBarHeight?.let {
        return it
    }
    // 获取导航栏高度
    var statusBarHeight = 0
    val resourceId = activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
    if (resourceId > 0) {
        statusBarHeight = activity.resources.getDimensionPixelSize(resourceId)
    }

    return statusBarHeight
}

/**
 * 获取状态栏高度
 */
fun getStatusBarHeight(activity: Activity): Int {
    // getIdentifier returns 0 when the resource is missing, in which case the 24 dp fallback is
    // kept.
    val defaultMinStatusBarHeight = PayloadCodec.dpToPx(24).toInt()
    var statusBarHeight = defaultMinStatusBarHeight
    val resourceId = activity.resources.getIdentifier("status_bar_height", "dimen", "android")
    if (resourceId > 0) {
        statusBarHeight = activity.resources.getDimensionPixelSize(resourceId)
    }
    return statusBarHeight
}

/**
 * 获取状态栏高度（带默认最小高度）
 *
 * @return 状态栏高度像素值
 */
fun getStatusBarHeightOf(resources: Resources): Int = with(resources) {
    // 默认24dp，根据设备分辨率转换为具体像素值
    val defaultMinStatusBarHeight = PayloadCodec.dpToPx(24).toInt()

    // 尝试从系统资源中获取状态栏高度资源ID
    val resourceId = getIdentifier("status_bar_height", "dimen", "android")

    // 如果访问到有效资源，则获取更准确的状态栏高度值，否则使用默认值
    if (resourceId > 0)
        getDimensionPixelSize(resourceId)
    else
        defaultMinStatusBarHeight
}


fun handleUncaughtException(context: CoroutineContext, exception: Throwable) {
    // Each CoroutineExceptionHandler found by ServiceLoader is called in turn, and one that throws
    // does not stop the remaining ones.
    for (handler in ServiceLoader.load(CoroutineExceptionHandler::class.java)) {
        try {
            handler.handleException(context, exception)
        } catch (t: Throwable) {
            val currentThread = Thread.currentThread()
            // a handler failed: report the wrapped exception to the thread's handler and go on
            currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception.handlerException(t))
        }
    }
    try {
        // The context's description is attached as a suppressed exception; anything thrown while
        // attaching it is ignored.
        exception.addSuppressed(RuntimeException(context.toString()))
    } catch (t: Throwable) {
    }
    // use thread's handler
    val currentThread = Thread.currentThread()
    // The thread's handler always receives the exception, even after the service handlers have
    // run.
    currentThread.uncaughtExceptionHandler.uncaughtException(currentThread, exception)
}

/**
 * Wraps the handler's exception as cause, suppressing the original one.
 */
private fun Throwable.handlerException(t: Throwable): Throwable {
    // Returning early when both are the same object prevents addSuppressed from being called with
    // the exception itself, which throws IllegalArgumentException.
    if (this === t) return this
    return RuntimeException("Exception while trying to handle coroutine exception", t).apply {
        addSuppressed(this@handlerException)
    }
}

/**
 * 判断是否为 getsockname 失败引起的 AssertionError
 */
fun AssertionError.isGetsocknameError(): Boolean {
    // True only when a cause is present and the message contains the getsockname text; without a
    // cause the message is never checked.
    if (cause != null) {
        val message = message
        if (message != null && message.contains("getsockname failed")) {
            return true
        }
    }
    return false
}

/**
 * Uses weighted RGB brightness and ignores alpha: white gives darkness 0 and counts as light,
 * black gives 1 and does not, and gray 128 gives about 0.498 and counts as light.
 */
fun Int.isColorLight(): Boolean {
    val darkness = 1 - (0.299 * Color.red(this) +
            0.587 * Color.green(this) +
            0.114 * Color.blue(this)) / 255

    return darkness < 0.5
}
}
