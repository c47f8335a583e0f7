/*
 * Runs the given request synchronously and returns the response body as text. If the call throws
 * or the response has no body, it returns a fixed error message instead. HTTP status codes are not
 * checked.
 */
package app.session2

import okhttp3.OkHttpClient
import okhttp3.Request

class IpAddressFetcher(private val httpClient: OkHttpClient, private val request: Request) {
    
    fun fetch(): String {
        return try {
            val response = httpClient.newCall(request).execute()
            response.body?.string() ?: ERROR_MESSAGE
        } catch (e: Exception) {
            ERROR_MESSAGE
        }
    }
    
    companion object {
        private const val ERROR_MESSAGE = "Error fetching IP address"
    }
}
