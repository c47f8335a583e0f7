/*
 * Wraps an ApiResponseCallback so that a suspended coroutine resumes when the close-chat request
 * completes, while each event still reaches the wrapped callback.
 */
package com.zoho.livechat.android.modules.calls.domain

import com.zoho.livechat.android.api.ApiResponseCallback
import kotlin.Result
import kotlin.coroutines.Continuation

internal class CloseChatResumeCallback(
    private val continuation: Continuation<Unit>,
    private val closeChatCallback: ApiResponseCallback
) : ApiResponseCallback {

    override fun onComplete() {
        // Resumes the waiting coroutine first, then forwards the completion.
        continuation.resumeWith(Result.success(Unit))
        closeChatCallback.onComplete()
    }

    override fun onError(chatId: String?, errorCode: Int, errorMessage: String?) {
        closeChatCallback.onError(chatId, errorCode, errorMessage)
    }

    override fun onSuccess() {
        closeChatCallback.onSuccess()
    }
}
