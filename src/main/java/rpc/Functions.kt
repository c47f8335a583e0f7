/*
 * Provides one class that implements several unrelated callback interfaces and picks each
 * behaviour from an integer id fixed at construction. Depending on the interface, it reads frames
 * from a ReadableBuffer into a single byte, an array or a stream. It also creates and shuts down
 * cached thread pools, counts items and checks whether they are ready, and passes errors to
 * AppUtils.reportUndeliverableError. apply returns its argument unchanged. The companion turns a
 * File or path string into a ChatLoadResult by writing it as UTF-8 into a Channel2 and handing
 * that to ChannelUtils.fromChannel.
 */
package rpc

import app.mvi.ChanViewAction
import exceptions.AnimatedVisibilityContent
import executor.BackEvent
import executor.DefaultPortProvider
import executor.ErrorConsumer
import executor.MapSheetComposables
import executor.ReadableBuffer
import executor.ThreadFactories
import frames.AppTextWithAnnotationsUpdate
import frames.Countable
import frames.FrameReader
import functions.BotFileUploadClickListener
import functions.Handle
import pathutils.ChannelUtils
import paths.ByteSource
import app.mvi.Channel2
import paths.ChatLoadResult
import app.ui.util.AppUtils
import java.io.File
import java.io.IOException
import java.io.OutputStream
import java.util.concurrent.Executor
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

// Every member picks its behaviour by [id].
class Functions(@JvmField var id: Int) : FrameReader, BackEvent, MapSheetComposables, DefaultPortProvider,
    ErrorConsumer, ChanViewAction<Any>, BotFileUploadClickListener,
    Handle {

    // Only the known variants keep their id, anything else falls back to 0.
    constructor(id: Int, ignored: Int) : this(
        when (id) {
            // So Functions(21, 0) keeps id 21, while Functions(3, 0) gets id 0.
            1, 2, 20, 21, 22, 23, 24, 25 -> id
            else -> 0
        }
    )

    /**
     * Any argument, null included, gives id 5.
     */
    constructor(ignored: Any?) : this(5)

    /**
     * Id 4 makes isReady and sizeOf cast their item to AppTextWithAnnotationsUpdate instead of
     * Countable.
     */
    constructor() : this(4)

    override fun toString(): String {
        return when (id) {
            3 -> "service config is unused"
            9 -> "grpc-default-executor"
            13 -> "IdentityFunction"
            15 -> "EmptyConsumer"
            17 -> "IdentityFunction"
            else -> super.toString()
        }
    }

    override fun defaultPort(): Int {
        return 443
    }

    @Throws(IOException::class)
    override fun readFrame(buffer: ReadableBuffer, length: Int, value: Any?, offset: Int): Int {
        when(id) {
            6 ->{
                // Reads one unsigned byte and ignores length, value and offset.
                return buffer.readUnsignedByte()
            }
            7 -> {
                val p2min = (value as ByteArray)
                // Copies length bytes into the array starting at offset, and the returned end
                // position follows: offset 4 with length 10 gives 14.
                buffer.readBytes(offset,length,p2min)
                return (offset + length)
            }
            else -> {
                // Every other id streams length bytes to the OutputStream and returns 0.
                val out = value as OutputStream
                buffer.readTo(out, length)
                return 0
            }
        }
    }

    override fun accept(value: Any?) {
        // Id 15 drops the value, and every other id forwards it to reportUnhandledError, so it
        // must be a Throwable or null.
        when(id) {
            15 -> {
            }
            16 -> {
                reportUnhandledError((value as Throwable?))
            }
            else -> {
                reportUnhandledError((value as Throwable?))
            }
        }
    }

    override fun apply(value: Any?): Any? {
        return value
    }

    override fun release(executor: Any?) {
        when(id) {
            // Both branches expect an ExecutorService, such as the pool that create returns.
            9 -> (executor as Executor as ExecutorService).shutdown()
            else -> (executor as Executor as ExecutorService).shutdown()
        }
    }

    override fun isReady(item: Any?): Boolean {
        when(id) {
            4 -> return (item as AppTextWithAnnotationsUpdate).isReady()
            else -> return (item as Countable).isReady()
        }
    }

    override fun create(): Any {
        when(id) {
            // Id 9 names its threads grpc-default-executor-%d, matching its toString, and all
            // other ids use grpc-okhttp-%d.
            9 -> return (Executors.newCachedThreadPool(ThreadFactories.threadFactory("grpc-default-executor-%d")))
            else -> return (Executors.newCachedThreadPool(ThreadFactories.threadFactory("grpc-okhttp-%d")))
        }
    }

    override fun sizeOf(item: Any?): Int {
        when(id) {
            4 -> return (item as AppTextWithAnnotationsUpdate).size()
            else -> return (item as Countable).size()
        }
    }

    fun reportUnhandledError(e: Throwable?) {
        // Only id 16 reports the error as it is. All other ids wrap it in
        // AnimatedVisibilityContent together with the message, and use a new NullPointerException
        // as the cause when e is null.
        when(id) {
            16 -> {
                AppUtils.reportUndeliverableError(e)
            }
            else ->{
                AppUtils.reportUndeliverableError(
                    AnimatedVisibilityContent(
                        "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling | $e",
                        e ?: NullPointerException()
                    )
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromFile(file: File): ChatLoadResult {
            val separator = ChatLoadResult.baseName
            // A File is always converted without normalizing.
            return (fromString(file.toString(), false))
        }

        @JvmStatic
        fun fromString(
            path: String,
            normalize: Boolean
        ): ChatLoadResult  {
            val separator: ByteSource = ChannelUtils.separator
            // The path is written as UTF-8 into a fresh Channel2 so that ChannelUtils.fromChannel
            // can build the result from it.
            val c2 = Channel2()
            c2.writeUtf8(path)
            return (ChannelUtils.fromChannel(c2, normalize))
        }
    }

}
