/*
 * Builds an asynchronous Handler for a Looper and keeps a volatile Choreographer slot. The
 * initializer builds such a handler for the main looper and passes it to ChoreographerHandler.
 */
package util.thread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.Constructor

object MainThreadHandler {

    val zeroValue: Int = 0

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        // Any reflection or construction failure during initialization is swallowed here, leaving
        // the object usable.
        runCatching {
            val handler = createHandler(Looper.getMainLooper())
            ChoreographerHandler(handler)
        }.getOrNull()
    }

    // Creates an asynchronous handler, through reflection where the public API is missing
    fun createHandler(looper: Looper): Handler {
        // API 28 and above reach Handler.createAsync by reflection; failures there are not caught
        // inside this method.
        return if (Build.VERSION.SDK_INT >= 28) {
            Handler::class.java
                .getDeclaredMethod("createAsync", Looper::class.java)
                .invoke(null, looper) as Handler
        } else try {
            val constructor: Constructor<Handler> =
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            // The true argument makes messages asynchronous, so they are not held back by
            // synchronization barriers.
            constructor.newInstance(looper, null, true)
        } catch (ignored: NoSuchMethodException) {
            // Without that hidden constructor, a plain synchronous handler is returned.
            Handler(looper)
        }
    }
}
