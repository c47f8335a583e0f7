package app.fakehttp

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import qh.q0_2

/**
 * Call stub bound to one request: it does no network work, never invokes callbacks, and clone
 * returns this same instance.
 */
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

    override fun timeout(): q0_2 = q0_2()

    override fun clone(): Call = this
}
