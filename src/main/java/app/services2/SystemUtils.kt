/*
 * Collects device, counter, encoding, JSON and list helpers that share no state. The mcc getter
 * takes the first three characters of the telephony operator code and falls back to carMcc, which
 * answers only when the network type is 8 and a resolved host contains "cn". getAndAddSaturated,
 * saturatedAdd and subtractRequested keep an AtomicLong request counter with compare-and-set retry
 * loops, where Long.MAX_VALUE means unbounded. lookAheadEncoding scores six encoding modes one
 * character at a time, using the character predicates above it and findMinimumCounts. It returns
 * the mode whose rounded cost wins.
 */
package app.services2

import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2Matrix as BinaryMatrix
import org.bouncycastle.pqc.legacy.math.linearalgebra.GoppaCode
import org.bouncycastle.pqc.legacy.math.linearalgebra.PolynomialGF2mSmallM as FieldPolynomial
import org.bouncycastle.pqc.legacy.math.linearalgebra.GF2mField as GaloisField
import io.reactivex.plugins.RxJavaPlugins
import android.content.Context
import android.net.wifi.WifiManager
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.TextUtils
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.DelicateCoroutinesApi
import com.google.gson.JsonElement
import com.google.gson.JsonIOException
import com.google.gson.JsonNull
import com.google.gson.JsonSyntaxException
import com.google.gson.internal.bind.TypeAdapters
import com.google.gson.stream.JsonReader
import com.google.gson.stream.MalformedJsonException
import com.huawei.wisesecurity.ucs.common.exception.UcsException
import com.huawei.wisesecurity.ucs.common.log.LogUcs
import kotlinx.coroutines.flow.Flow
import app.flow.FusableFlow
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.ImmutableList as ReadOnlyList
import java.io.EOFException
import java.io.IOException
import java.security.AccessController
import java.util.concurrent.atomic.AtomicLong
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.math.ceil
import log.Logger
import network.NetworkUtils
import page.PageCallback
import pager.PageChangeListener
import privileged.LoadClassAction
import reflect.ReflectionSupport
import app.fakehttp.RemoteConfigLogger
import routing.HostResolver
import app.services.MobileServices
import touch.TouchListener
import app.storage2.AppUtils

fun isAirplaneModeOn(): Boolean {
    // Reads the global setting through the application's content resolver; a missing key defaults
    // to 0, so the result is false.
    return Settings.Global.getInt(AppUtils.getAppContext().applicationContext.contentResolver, "airplane_mode_on", 0) !=
            0
}

fun isDigit(c: Char): Boolean {
    return c in '0'..'9'
}

fun isExtendedAscii(c: Char): Boolean {
    // The mask clears the low seven bits, so only codes 0x80 through 0xFF match: 'A' (0x41) gives
    // 0, 'é' (0xE9) gives 0x80, and a code such as 0x100 keeps a higher bit and fails.
    return (c.code and 0xFF80) == 0x80
}

fun isQrAlphanumeric(c: Char): Boolean {
    // Accepts CR, '*', '>', space, digits and uppercase letters; lowercase letters and other
    // punctuation are rejected, which sets the mode 3 cost in lookAheadEncoding.
    return c == '\r' || c == '*' || c == '>' || c == ' ' || c in '0'..'9' || c in 'A'..'Z'
}

fun throwIllegalCharacter(c: Char) {
    val hex = Integer.toHexString(c.code)
    // Left-pads the hex code to four digits, so 'A' gives "0041"; a Char code never exceeds four
    // hex digits, so the substring length stays valid.
    val padded = "0000".substring(0, 4 - hex.length) + hex
    throw IllegalArgumentException("Illegal character: " + c + " (0x" + padded + ")")
}

fun isWifiScanAlwaysAvailable(context: Context): Boolean {
    return try {
        // The service is looked up by name and type-checked, so a null or unexpected object yields
        // false instead of a cast failure.
        val wifiManager = context.applicationContext.getSystemService("wifi")
        if (wifiManager is WifiManager) {
            wifiManager.isScanAlwaysAvailable
        } else {
            false
        }
    } catch (e: Exception) {
        // Any exception from the lookup or the property read is logged and reported as false.
        Logger.error(
            "TelephonyUtil",
            "isWLANScan error, system exception"
        )
        false
    }
}


fun loadClassSafely(name: String): Class<*>? {
    return try {
        // When the loader of ReflectionSupport is null, as for the bootstrap loader, the class is
        // loaded through a privileged LoadClassAction instead.
        val classLoader = ReflectionSupport::class.java.classLoader
        if (classLoader != null) {
            classLoader.loadClass(name)
        } else {
            AccessController.doPrivileged(
                LoadClassAction(
                    name,
                    0
                )
            ) as Class<*>?
        }
    } catch (e: ClassNotFoundException) {
        // Only a missing class maps to null; other loading errors propagate.
        null
    }
}

val carMcc: String
    get() {
        // Every network type other than 8 gives an empty string.
        if (NetworkUtils.getNetworkType(AppUtils.getAppContext()) != 8) {
            return ""
        }
        val host: String? =
            HostResolver.resolveHost(
                "UNKNOWN",
                "com.huawei.hms.location",
                "ROOT"
            )
        val message: String
        // A null or empty host and a host without "cn" both log a message and return an empty
        // string; only a host containing "cn" yields "460".
        if (TextUtils.isEmpty(host)) {
            message = "getCarMcc--getLocationIPAddress--host is empty"
        } else if (host!!.contains("cn")) {
            return "460"
        } else {
            message = "getCarMcc--host is empty"
        }
        Logger.info(
            "TelephonyUtil",
            message
        )
        return ""
    }

suspend fun Channel<*>.awaitValue(): Any? {
    // Suspends until an element arrives; receive throws if the channel is already closed.
    return receive()
}

fun Channel<*>.cancel() {
    // Passing null cancels without a specific cause.
    cancel(null)
}

val mcc: String
    get() {
        val str = ""
        return try {
            // In airplane mode the telephony data is skipped and carMcc decides.
            if (isAirplaneModeOn()) {
                Logger.debug()
                return carMcc
            }
            val telephonyManager: Any? =
                AppUtils.getAppContext().applicationContext.getSystemService("phone")
            if (telephonyManager == null) {
                Logger.debug()
                return carMcc
            }
            if (telephonyManager !is TelephonyManager) {
                Logger.debug()
                return carMcc
            }
            val phoneType = telephonyManager.phoneType
            // CDMA phones use the SIM operator only when the SIM is ready and not roaming; other
            // phone types use the registered network operator.
            val simOperator = if (phoneType == TelephonyManager.PHONE_TYPE_CDMA) {
                if (telephonyManager.simState != TelephonyManager.SIM_STATE_READY || telephonyManager.isNetworkRoaming) {
                    null
                } else {
                    telephonyManager.simOperator
                }
            } else {
                telephonyManager.networkOperator
            }
            // Keeps the first three characters, so "12345" gives "123"; a null or shorter code
            // falls back to carMcc.
            if (simOperator != null && simOperator.length >= 3) {
                return simOperator.substring(0, 3)
            }

            carMcc

        } catch (exception: Exception) {
            // Any exception yields the empty string rather than carMcc.
            str
        }
    }



@OptIn(DelicateCoroutinesApi::class)
fun isCompleted(channel: Channel<*>): Boolean {
    // True once the channel is closed and every buffered element has been received.
    return channel.isClosedForReceive
}

/**
 * Adds n and returns the value seen before the update; the loop retries when another thread
 * changes the counter between the read and the compare-and-set.
 */
fun getAndAddSaturated(address: AtomicLong, n: Long): Long {
    var prev: Long
    var next: Long
    do {
        prev = address.get()
        // An unbounded counter stays unbounded and is returned without a write.
        next = if (prev == Long.MAX_VALUE) return Long.MAX_VALUE else saturatedAdd(prev, n)
    } while (!address.compareAndSet(prev, next));
    return prev;
}

fun saturatedAdd(a: Long, b: Long): Long {
    // A sum past Long.MAX_VALUE wraps negative and is clamped back, so (Long.MAX_VALUE - 1) + 5
    // gives Long.MAX_VALUE; this holds for non-negative operands.
    val res = a + b;
    return if (res < 0L) Long.MAX_VALUE else res;
}


/**
 * Takes produced items off the request counter and leaves Long.MAX_VALUE untouched. A negative
 * result is reported to RxJavaPlugins and stored as 0, so 3 requested and 5 produced leaves 0.
 */
fun subtractRequested(address: AtomicLong, n: Long) {
    var current: Long
    var next: Long
    do {
        current = address.get()
        if (current == Long.MAX_VALUE) return;
        next = current - n;
        if (next < 0L) {
            RxJavaPlugins.onError(IllegalStateException("More produced than requested: " + next))
            next = 0L;
        }
    } while (!address.compareAndSet(current, next));
}

val remoteConfigLogger: RemoteConfigLogger
    get() {
        // Each read of the property creates a new logger.
        return RemoteConfigLogger(MobileServices.getAuthService())
    }

fun logAndCreateUcsException(
    tag: String?,
    message: String?,
    args: Array<out Any?>,
    errorCode: Long,
    errorMessage: String?
): UcsException {
    // Logs with the format arguments, then returns the exception without throwing it, so the
    // caller must throw it.
    LogUcs.e(tag, message, *args)
    return UcsException(errorCode, errorMessage)
}

// Bits 2 and 4 of the mask drop the touch listener and the page callback.
fun addPageChangeListener(
    pager: ViewPager,
    touchListener: TouchListener?,
    pageCallback: PageCallback?,
    mask: Int
): PageChangeListener {
    val listenerTouch = if ((mask and 2) != 0) null else touchListener
    val listenerPage = if ((mask and 4) != 0) null else pageCallback
    // The first constructor slot is always null here.
    val listener = PageChangeListener(null, listenerTouch, listenerPage)
    // The same listener instance is attached and returned, so the caller can remove it later.
    pager.addOnPageChangeListener(listener)
    return listener
}

fun checkBuilderRequirement(type: Class<*>, requirement: Any?) {
    if (requirement == null) {
        // The message uses the canonical name, which is null for anonymous and local classes.
        throw IllegalStateException(type.canonicalName + " must be set")
    }
}

// Builds the binary check matrix of the code defined by the field and polynomial.
fun buildCheckMatrix(field: GaloisField, polynomial: FieldPolynomial): BinaryMatrix {
    return GoppaCode.createCanonicalCheckMatrix(field, polynomial)
}

// Rounds the counts up, marks every index holding the smallest value and returns that value.
fun findMinimumCounts(charCounts: FloatArray, intCharCounts: IntArray, mins: ByteArray): Int {
    // The marks are cleared again each time a smaller value appears, so only indices tied at the
    // final minimum stay marked. Counts 2.5, 3, 2.1, 5, 4, 3 round to 3, 3, 3, 5, 4, 3, giving min
    // 3 with indices 0, 1, 2 and 5 marked.
    mins.fill(0)
    var min = Int.MAX_VALUE
    for (i in 0 until 6) {
        val current = ceil(charCounts[i]).toInt()
        intCharCounts[i] = current
        if (min > current) {
            mins.fill(0)
            min = current
        }
        if (min == current) {
            mins[i]++
        }
    }
    return min
}

// Bit 1 of the mask uses the empty context, bit 2 the capacity -3, bit 4 a suspending overflow.
fun fuseFlow(
    flow: FusableFlow,
    context: CoroutineContext?,
    capacity: Int,
    onBufferOverflow: BufferOverflow?,
    mask: Int
): Flow<*> {
    return flow.fuse(
        if ((mask and 1) != 0) EmptyCoroutineContext else context,
        if ((mask and 2) != 0) -3 else capacity,
        if ((mask and 4) != 0) BufferOverflow.SUSPEND else onBufferOverflow
    )
}

// Weighs the remaining text against six encoding modes and returns the cheapest one.
fun lookAheadEncoding(msg: String, startPos: Int, currentMode: Int): Int {
    // Past the end of the text the current mode is kept.
    if (startPos >= msg.length) {
        return currentMode
    }
    val charCounts: FloatArray
    // The start values charge a switch cost. From mode 0 the others start at 1, with 1.25 for mode
    // 5. From any other mode, mode 0 starts at 1, the others at 2 and mode 5 at 2.25, while the
    // current mode starts at 0.
    if (currentMode == 0) {
        charCounts = floatArrayOf(0.0f, 1.0f, 1.0f, 1.0f, 1.0f, 1.25f)
    } else {
        charCounts = floatArrayOf(1.0f, 2.0f, 2.0f, 2.0f, 2.0f, 2.25f)
        charCounts[currentMode] = 0.0f
    }
    var charsProcessed = 0
    while (true) {
        val position = startPos + charsProcessed
        // At the end of the text, mode 0 wins any tie it is in. A sole minimum at 5, 4, 2 or 3
        // wins in that order, and every other case returns 1.
        if (position == msg.length) {
            val mins = ByteArray(6)
            val intCharCounts = IntArray(6)
            val min = findMinimumCounts(charCounts, intCharCounts, mins)
            var minCount = 0
            for (i in 0 until 6) {
                minCount += mins[i]
            }
            if (intCharCounts[0] == min) {
                return 0
            }
            if (minCount == 1 && mins[5] > 0) {
                return 5
            }
            if (minCount == 1 && mins[4] > 0) {
                return 4
            }
            if (minCount == 1 && mins[2] > 0) {
                return 2
            }
            if (minCount == 1 && mins[3] > 0) {
                return 3
            }
            return 1
        }
        val c = msg[position]
        charsProcessed++
        if (isDigit(c)) {
            charCounts[0] += 0.5f
        } else if (isExtendedAscii(c)) {
            charCounts[0] = ceil(charCounts[0]) + 2.0f
        } else {
            charCounts[0] = ceil(charCounts[0]) + 1.0f
        }
        // Modes 1 and 2 charge two thirds for their base set: space, digits and uppercase for mode
        // 1, lowercase for mode 2. Other characters cost four thirds, and extended ASCII costs
        // eight thirds.
        if (c != ' ' && c !in '0'..'9' && c !in 'A'..'Z') {
            if (isExtendedAscii(c)) {
                charCounts[1] += 2.6666667f
            } else {
                charCounts[1] += 1.3333334f
            }
        } else {
            charCounts[1] += 0.6666667f
        }
        if (c != ' ' && c !in '0'..'9' && c !in 'a'..'z') {
            if (isExtendedAscii(c)) {
                charCounts[2] += 2.6666667f
            } else {
                charCounts[2] += 1.3333334f
            }
        } else {
            charCounts[2] += 0.6666667f
        }
        // Mode 3 charges two thirds for isQrAlphanumeric characters, 10/3 for others and 13/3 for
        // extended ASCII.
        if (isQrAlphanumeric(c)) {
            charCounts[3] += 0.6666667f
        } else if (isExtendedAscii(c)) {
            charCounts[3] += 4.3333335f
        } else {
            charCounts[3] += 3.3333333f
        }
        // Mode 4 charges three quarters for codes from space through '^', otherwise 3.25, or 4.25
        // for extended ASCII.
        if (c in ' '..'^') {
            charCounts[4] += 0.75f
        } else if (isExtendedAscii(c)) {
            charCounts[4] += 4.25f
        } else {
            charCounts[4] += 3.25f
        }
        // Mode 5 charges one unit for every character.
        charCounts[5] += 1.0f
        // From the fourth character on, a decision is tried after each character read.
        if (charsProcessed >= 4) {
            val intCharCounts = IntArray(6)
            val mins = ByteArray(6)
            findMinimumCounts(charCounts, intCharCounts, mins)
            var minCount = 0
            for (i in 0 until 6) {
                minCount += mins[i]
            }
            val first = intCharCounts[0]
            val last = intCharCounts[5]
            // Mode 0 wins as soon as its rounded cost is strictly below all five others.
            if (first < last && first < intCharCounts[1] && first < intCharCounts[2] && first < intCharCounts[3] && first < intCharCounts[4]) {
                return 0
            }
            // If mode 5 costs less than mode 0, or none of modes 1 to 4 shares the minimum,
            // control reaches the return of 5 below.
            if (last >= first) {
                val mins1 = mins[1]
                val mins2 = mins[2]
                val mins3 = mins[3]
                val mins4 = mins[4]
                if (mins1 + mins2 + mins3 + mins4 != 0) {
                    // A sole minimum is checked at mode 4, then 2, then 3.
                    if (minCount == 1 && mins4 > 0) {
                        return 4
                    }
                    if (minCount == 1 && mins2 > 0) {
                        return 2
                    }
                    if (minCount == 1 && mins3 > 0) {
                        return 3
                    }
                    val second = intCharCounts[1]
                    val secondPlusOne = second + 1
                    // Mode 1 needs a margin: its cost plus one must be below modes 0, 5, 4 and 2.
                    // It then wins outright when mode 3 costs more.
                    if (secondPlusOne < first && secondPlusOne < last && secondPlusOne < intCharCounts[4] && secondPlusOne < intCharCounts[2]) {
                        val fourth = intCharCounts[3]
                        if (second < fourth) {
                            return 1
                        }
                        // On a tie with mode 3, the scan starts one character beyond the next
                        // unread one. A CR, '*' or '>' met before any non-alphanumeric character
                        // selects 3; otherwise 1.
                        if (second == fourth) {
                            for (index in startPos + charsProcessed + 1 until msg.length) {
                                val next = msg[index]
                                if (next == '\r' || next == '*' || next == '>') {
                                    return 3
                                }
                                if (!isQrAlphanumeric(next)) {
                                    break
                                }
                            }
                            return 1
                        }
                    }
                    // No mode is far enough ahead yet, so another character is read.
                    continue
                }
            }
            return 5
        }
    }
}

fun parseJson(reader: JsonReader): JsonElement {
    // isEmpty stays true only if peek itself reaches the end of input. That EOF means an empty
    // document and yields JsonNull, while an EOF after peek succeeds is a truncated document and
    // becomes a syntax error.
    var isEmpty = true
    try {
        reader.peek()
        isEmpty = false
        return TypeAdapters.JSON_ELEMENT.read(reader)
    } catch (e: EOFException) {
        if (!isEmpty) {
            throw JsonSyntaxException(e)
        }
        return JsonNull.INSTANCE
    } catch (e: MalformedJsonException) {
        // Malformed text and bad numbers become JsonSyntaxException; other I/O failures become
        // JsonIOException.
        throw JsonSyntaxException(e)
    } catch (e: IOException) {
        throw JsonIOException(e)
    } catch (e: NumberFormatException) {
        throw JsonSyntaxException(e)
    }
}

fun persistentListOf(vararg elements: Any?): PersistentList<Any?> {
    // Starts from an empty persistent list, so the result holds the arguments in order, nulls
    // included.
    return kotlinx.collections.immutable.persistentListOf<Any?>().addAll(elements.asList())
}

fun Iterable<*>.toReadOnlyList(): ReadOnlyList<Any?> {
    // An existing immutable list is returned as is; anything else is converted by
    // toPersistentList.
    return this as? ReadOnlyList<Any?> ?: toPersistentList()
}

fun Iterable<*>.toPersistentList(): PersistentList<Any?> {
    // A persistent list is returned unchanged and a builder is finished with build. Other
    // collections are added in one addAll call, and plain iterables are filled through a builder.
    val persistent = this as? PersistentList<Any?>
    if (persistent != null) {
        return persistent
    }
    val built = (this as? PersistentList.Builder<Any?>)?.build()
    if (built != null) {
        return built
    }
    val empty = kotlinx.collections.immutable.persistentListOf<Any?>()
    return if (this is Collection<*>) {
        empty.addAll(this)
    } else {
        val builder = empty.builder()
        builder.addAll(this)
        builder.build()
    }
}
