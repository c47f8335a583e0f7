package common

import android.content.Context

/**
 * Reads app resources.
 */
object ResourceUtils {
    /**
     * The whole raw resource [id] as UTF-8 text.
     */
    @JvmStatic
    fun readRaw(id: Int, context: Context): String =
        context.resources.openRawResource(id).bufferedReader(Charsets.UTF_8).use { it.readText() }
}
