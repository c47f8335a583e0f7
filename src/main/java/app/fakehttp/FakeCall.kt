/*
 * Stubs an OkHttp Call around a fixed request: enqueueing and cancelling do nothing, both state
 * queries always report false, and cloning returns this same instance.
 */
package app.fakehttp

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import okio.Timeout

class FakeCall(private val request: Request) : Call {

    override fun request(): Request = request

    override fun execute(): Response {
        return Response.Builder()
            .build()
    }

    override fun enqueue(responseCallback: Callback) {}

    override fun cancel() {}

    override fun isExecuted(): Boolean = false

    override fun isCanceled(): Boolean = false

    override fun timeout(): Timeout = Timeout()

    override fun clone(): Call = this
}
