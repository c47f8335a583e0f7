/*
 * Exposes JWT authentication, auth-state queries and logout through a singleton that forwards each
 * call to use cases built over one shared repository. The async and blocking authentication entry
 * points both run the same suspend authenticateJWT path and differ only in how the caller gets the
 * result. Logout first runs the logout use case, then clears visitor data through a callback-based
 * call, and reports back only after that callback fires. The fire-and-forget operations run on the
 * application coroutine scope.
 */
package com.zoho.livechat.android.modules.jwt.ui.managers

import com.zoho.livechat.android.ZohoLiveChat
import com.zoho.livechat.android.coroutines.MobilistenCoroutine
import com.zoho.livechat.android.modules.common.result.SalesIQResult
import com.zoho.livechat.android.modules.common.result.toSalesIQResultModel
import com.zoho.livechat.android.modules.common.ui.result.callbacks.ZohoSalesIQResultCallback
import com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQError
import com.zoho.livechat.android.modules.jwt.data.AuthenticationRepository
import com.zoho.livechat.android.modules.jwt.domain.entities.AuthenticationType
import com.zoho.livechat.android.modules.jwt.domain.entities.SalesIQAuth
import com.zoho.livechat.android.modules.jwt.domain.usecases.AuthenticateIfNeededUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.ClearSalesIQAuthDataUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetIsAccessTokenValidUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetIsRefreshTokenExistsUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetIsUserLoggedInUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetSalesIQAuthUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.GetStoredRefreshTokenUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.LogOutUseCase
import com.zoho.livechat.android.modules.jwt.domain.usecases.SetSalesIQAuthUseCase
import com.zoho.livechat.android.modules.jwt.ui.models.SalesIQJWTAuth
import com.zoho.livechat.android.operation.SalesIQApplicationManager
import com.zoho.livechat.android.provider.MobilistenInitProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.JvmStatic

/**
 * AuthenticationManager.authenticateJWTAsync is coroutine-based method which is used to authenticate JWT token
 */
object AuthenticationManager {

    /**
     * Every use case below is created lazily over this single repository instance, so they all
     * share whatever state it holds, and nothing is built until first use.
     */
    internal val authenticationRepository by lazy { AuthenticationRepository.getInstance() }

    private val authenticateIfNeededUseCase by lazy { AuthenticateIfNeededUseCase(authenticationRepository) }

    internal val logoutUseCase by lazy { LogOutUseCase(authenticationRepository) }

    private val setSalesIQAuthUseCase by lazy { SetSalesIQAuthUseCase(authenticationRepository) }

    private val getSalesIQAuthUseCase by lazy { GetSalesIQAuthUseCase(authenticationRepository) }

    private val clearSalesIQAuthDataUseCase by lazy { ClearSalesIQAuthDataUseCase(authenticationRepository) }

    private val getIsUserLoggedInUseCase by lazy { GetIsUserLoggedInUseCase(authenticationRepository) }

    private val getIsAccessTokenValidUseCase by lazy { GetIsAccessTokenValidUseCase(authenticationRepository) }

    private val getIsRefreshTokenExistsUseCase by lazy { GetIsRefreshTokenExistsUseCase(authenticationRepository) }

    private val getStoredRefreshToken by lazy { GetStoredRefreshTokenUseCase(authenticationRepository) }

    /**
     * The getter reads the application scope on each access instead of caching it.
     */
    private val appScope : CoroutineScope
        get() = MobilistenCoroutine.applicationScope

    @JvmStatic
    fun authenticateJWTAsync(
        salesIQAuth : SalesIQAuth,
        authenticationType: AuthenticationType,
        onSuccess: (() -> Unit)?,
        onFailure: ((SalesIQError) -> Unit)?
    ) {
        appScope.launch {
            // The result is checked once, so exactly one of onSuccess or onFailure is invoked, and
            // only if it was supplied.
            authenticateJWT(salesIQAuth, authenticationType).also { result ->
                onSuccess?.takeIf { result.isSuccess }?.invoke()
                if (!result.isSuccess) {
                    // A failed result is treated as carrying a SalesIQResult.Error, and a missing
                    // error code is reported as -1.
                    val error = result.error as SalesIQResult.Error
                    onFailure?.invoke(SalesIQError.DynamicError(error.code ?: -1, error.message))
                }
            }
        }
    }

    /**
     * runBlocking holds the calling thread until authentication finishes, then returns the same
     * result the async variant would pass to its callbacks.
     */
    @JvmStatic
    fun authenticateJWTBlocking(
        salesIQAuth : SalesIQAuth,
        authenticationType: AuthenticationType,
    ): SalesIQResult<Unit> = runBlocking {authenticateJWT(salesIQAuth, authenticationType)}

    @JvmStatic
    fun clearData() {
        // Clearing is launched and not awaited, so this method returns before the stored auth data
        // is actually removed.
        appScope.launch {
            clearSalesIQAuthDataUseCase.invoke()
        }
    }

    /**
     * Yields null when the use case has no data.
     */
    @JvmStatic
    val salesIQAuth : SalesIQAuth?
        get() = getSalesIQAuthUseCase.invoke().data

    /**
     * Missing data from the use case is read as false rather than propagated as null.
     */
    @JvmStatic
    val isAccessTokenValid : Boolean
        get() = getIsAccessTokenValidUseCase.invoke().data ?: false

    @JvmStatic
    val isUserLoggedIn : Boolean
        get() = getIsUserLoggedInUseCase.invoke().data ?: false

    @JvmStatic
    fun logOutAsync(shouldReInitialise: Boolean, salesIQAuth: SalesIQAuth? = null,callback: ZohoSalesIQResultCallback<Unit>? = null) {
        // NonCancellable keeps logout running to completion even if the application scope is
        // cancelled partway through.
        appScope.launch(NonCancellable + Dispatchers.IO) {
            logOut(shouldReInitialise, salesIQAuth).toSalesIQResultModel().also { result ->
                MobilistenCoroutine.dispatchInMain {
                    // This flag is reset on the main thread whether logout succeeded or failed,
                    // before the callback runs.
                    SalesIQApplicationManager.canInitiateChannelsApi = false
                    if (result.isSuccess) {
                        callback?.onComplete(com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.success(data = Unit))
                    } else {
                        // A missing error code becomes -1 and a missing message becomes an empty
                        // string.
                        callback?.onComplete(com.zoho.livechat.android.modules.common.ui.result.entities.SalesIQResult.failure(error = SalesIQError.DynamicError(result.error?.code ?: -1, result.error?.message ?: "")))
                    }
                }
            }
        }
    }

    @JvmStatic
    fun setSalesIQAuth(salesIQAuth: SalesIQAuth?) {
        // Only SalesIQJWTAuth instances are stored; null and other SalesIQAuth types are ignored
        // without any error.
        if (salesIQAuth is SalesIQJWTAuth) {
            setSalesIQAuthUseCase.invoke(salesIQAuth)
        }
    }

    suspend fun authenticateJWT(
        salesIQAuth : SalesIQAuth,
        authenticationType: AuthenticationType,
    ): SalesIQResult<Unit> = authenticateIfNeededUseCase(salesIQAuth, authenticationType)

    /**
     * Returns the stored token when present and false otherwise, so the inferred return type is
     * Any.
     */
    fun getRefreshToken() = getStoredRefreshToken.invoke().data ?: false

    fun isRefreshTokenExists() = getIsRefreshTokenExistsUseCase().data ?: false

    // Logout finishes even if the calling scope gets cancelled.
    suspend fun logOut(shouldReInitialise: Boolean = false, salesIQAuth: SalesIQAuth? = null): SalesIQResult<Boolean> = withContext(NonCancellable + Dispatchers.IO) {
        val logoutResult = logoutUseCase()
        // suspendCoroutine bridges the callback-based clearing call, and the coroutine resumes
        // only once the completion callback or the failure branch resumes it.
        suspendCoroutine<SalesIQResult<Boolean>> { continuation ->
            if (logoutResult.isSuccess) {
                // The same shouldReInitialise flag is passed for both boolean parameters.
                ZohoLiveChat.clearDataForRegisterVisitor(
                    MobilistenInitProvider.application(),
                    shouldReInitialise,
                    shouldReInitialise,
                    salesIQAuth,
                    null
                ) {
                    // The success value mirrors the request, for example true when
                    // reinitialisation was asked for.
                    continuation.resume(SalesIQResult.success(shouldReInitialise))
                }
            } else {
                // The failure is passed through unchanged, with only its data value replaced by
                // false.
                continuation.resume(logoutResult.map { false })
            }
        }
    }
}
