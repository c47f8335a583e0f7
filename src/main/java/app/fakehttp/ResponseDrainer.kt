package app.fakehttp

import okhttp3.Request
import okhttp3.Response

import ua.com.soltetec.ClientApplication

object ResponseDrainer {

    // Passes the response through the application's interceptor and reads its body.
    @JvmStatic
    fun drain(request: Request, response: Response) {
        val chain = FakeChain(request, response)
        val body = ClientApplication.httpInterceptor.value.intercept(chain).body
        // Reading the body as a string consumes and closes it, and the text is discarded.
        body?.string()
    }
}
