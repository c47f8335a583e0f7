/*
 * Stands in for an interceptor chain that answers every proceed call with one preset response. It
 * reports fixed 5000 ms timeouts and no connection, and each with-timeout method returns the chain
 * unchanged.
 */
package app.fakehttp

import java.util.concurrent.TimeUnit

import okhttp3.Call
import okhttp3.Connection
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class FakeChain(private val request: Request, private val response: Response) : Interceptor.Chain {

    override fun request(): Request = request

    /**
     * The argument is ignored, so an interceptor that rewrites the request still receives the
     * preset response.
     */
    override fun proceed(request: Request): Response = response

    override fun connection(): Connection? = null

    /**
     * Builds a new FakeCall for the stored request on each call.
     */
    override fun call(): Call = FakeCall(request)

    override fun connectTimeoutMillis(): Int = 5000

    override fun readTimeoutMillis(): Int = 5000

    override fun writeTimeoutMillis(): Int = 5000

    override fun withConnectTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
    override fun withReadTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
    override fun withWriteTimeout(timeout: Int, unit: TimeUnit): Interceptor.Chain = this
}
