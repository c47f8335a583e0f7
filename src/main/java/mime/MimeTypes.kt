/*
 * Maps a file name or URL to a MIME type, trying the ActionLambda.mimeTypes table first and
 * Android's MimeTypeMap second; the URL form strips the fragment, query and path before the
 * lookup.
 */
package mime

import android.webkit.MimeTypeMap
import files.ActionLambda

object MimeTypes {

    @JvmStatic
    fun lookupMimeType(fileName: String): String? {
        if (fileName.isBlank()) return null
        val extension = fileName.lowercase()

        // Сначала ищем в нашей библиотеке
        val customMime = ActionLambda.mimeTypes[extension]
        if (customMime != null) return customMime

        // Потом в системной, если вдруг что-то не нашли
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
    }

    @JvmStatic
    fun lookupMimeTypeFromUrl(url: String): String? {
        if (url.isBlank()) return null
        val cleanUrl = url.substringBefore('#').substringBefore('?')
        val fileName = cleanUrl.substringAfterLast('/')
        // A URL segment without a dot is passed on whole, so "/a/page?x=1" looks up "page".
        val extension = fileName.substringAfterLast('.')
        return lookupMimeType(extension)
    }
}
