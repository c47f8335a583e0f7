/*
 * Okio helpers: one empties a directory tree depth-first, deleting each child after its own
 * contents, and the other makes sure a file exists by opening and closing a sink on it.
 */
package app.files

import okio.FileSystem as BackAction
import okio.Path as ChatLoadResult
import java.io.Closeable
import java.io.FileNotFoundException
import java.io.IOException

abstract class RecursiveFileDeleter {
    companion object {
        @JvmStatic
        fun deleteRecursively(file: ChatLoadResult, fs: BackAction) {
            // A missing directory counts as already deleted; other listing failures propagate. The
            // directory passed in is emptied but not itself deleted.
            val children = try {
                fs.list(file)
            } catch (e: FileNotFoundException) {
                // Already gone.
                return
            }
            // Keep deleting the remaining children and rethrow the first failure at the end.
            var firstException: IOException? = null
            for (child in children) {
                try {
                    if (fs.metadata(child).isDirectory) deleteRecursively(child, fs)
                    fs.delete(child)
                } catch (e: IOException) {
                    // When a subdirectory fails, its own delete never runs, but its siblings are
                    // still processed.
                    if (firstException == null) firstException = e
                }
            }
            if (firstException != null) throw firstException
        }

        @JvmStatic
        fun deleteFile(action: BackAction, file: ChatLoadResult) {
            // An existing file is left untouched; otherwise sink(file, false) creates it empty.
            if (!action.exists(file)) {
                val closeable: Closeable = action.sink(file, false)
                // Close quietly: only runtime failures propagate.
                try {
                    closeable.close()
                } catch (e: RuntimeException) {
                    throw e
                } catch (ignored: Exception) {
                }
            }
        }
    }
}
