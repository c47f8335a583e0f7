/*
 * Base class for the app's HTTP API calls over OkHttp and Gson: a subclass supplies a path and a
 * DTO class, and callers use get, post, put, delete or postImage to send a request asynchronously.
 * Each request gets its URL from createUrl and a common header set from addHeaders, including a
 * timestamp and an HMAC tag keyed by the digest of the signing certificate. It then runs on the
 * normal or the long client. Responses are unwrapped from the ResponseDto envelope and routed to
 * the callback's data, or to an ErrorResponse plus a toast or an unauthorized signal. The three
 * setters must run before any request, because their lateinit fields are read while building
 * headers and inside response callbacks.
 */
package ua.com.soltetec.api.base

import android.content.pm.PackageInfo
import android.content.pm.Signature
import android.os.Build
import app.bootstrap.BooleanConstants
import app.core.DeviceInfo
import app.debug.ServerSettingsNotifier
import app.mvi.ChanViewAction
import app.mvi.ErrorResponse
import app.mvi.ExecutableAction
import app.services.MobileServices
import app.services.StoreProvider
import com.google.gson.GsonBuilder
import com.google.gson.JsonIOException
import com.google.gson.JsonSyntaxException
import java.io.BufferedReader
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.nio.charset.Charset
import java.security.InvalidKeyException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs
import kotlin.reflect.KClass
import okhttp3.Call
import okhttp3.FormBody
import okhttp3.HttpUrl
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.internal.http.HttpMethod
import ua.com.soltetec.ClientApplication
import ua.com.soltetec.api.base.adapter.GsonUTCDateAdapter
import ua.com.soltetec.client.R
import ua.com.soltetec.models.ToastModel

/**
 * Each subclass is bound to one endpoint path and one DTO class, and parse deserializes the
 * envelope's data into dtoClass.
 */
@Suppress("unused")
abstract class ApiRequest<TInput, TOutput, TDto : Any>(val path: String, private val dtoClass: KClass<TDto>) :
    ExecutableAction<TInput, TOutput> {

    object Const {
        /**
         * Scheme used by createUrl, so every API and image URL is built as https.
         */
        const val PROTOCOL = "https"
    }

    /**
     * Returning true sends the request through the long-running HTTP client instead of the default
     * one.
     */
    open fun isLongRequest() = false

    companion object {
        /**
         * Error code reported for transport failures, 502 responses and the default ErrorCode,
         * that is, whenever no server code is mapped.
         */
        const val CANNOT_MAP_ERROR_CODE = -1
        val MEDIA_TYPE_JPEG: MediaType? = "image/jpeg".toMediaTypeOrNull()
        /**
         * Milliseconds the device clock runs ahead of the server. syncTs writes it after each
         * response and addHeaders subtracts it for X-TS. Because it lives in the companion, every
         * request instance shares one value.
         */
        private var tsDelta: Long = 0

        /**
         * Shared Gson instance, so Date fields inside any ResponseDto are read through
         * GsonUTCDateAdapter.
         */
        private val gson = GsonBuilder()
            .registerTypeAdapter(Date::class.java, GsonUTCDateAdapter())
            .create()
        /**
         * Caches one ResponseDto<T> type per DTO class so parse builds it only once per class. The
         * map is concurrent because parse runs on OkHttp callback threads.
         */
        private val typeMap = ConcurrentHashMap<Type, Type>()

        fun createUrl(path: String, queryParams: Map<String, String>, domain: String): String {
            val urlBuilder = HttpUrl.Builder()
            urlBuilder.scheme(Const.PROTOCOL)
            urlBuilder.host(domain)
            urlBuilder.addPathSegments(path)
            if (queryParams.isNotEmpty()) {
                for (entry in queryParams.entries) {
                    urlBuilder.addQueryParameter(entry.key, entry.value)
                }
            }
            return urlBuilder.toString()
        }

        /**
         * When STARRY is set, the host is fixed. Otherwise the two default branch labels use the
         * saved domain as is, and any other branch becomes a subdomain, so branch "dev" with
         * domain "d" yields "dev.d".
         */
        val apiDomain: String
            get() = if (BooleanConstants.STARRY)
                "ridehail.example"
            else
                when (ServerSettingsNotifier.getSavedBranch()) {
                    " ---- SANDBOX (DEFAULT) ---- ", " ---- PRODUCTION (DEFAULT) ---- " -> ServerSettingsNotifier.getSavedDomain()
                    else -> ServerSettingsNotifier.getSavedBranch() + "." + ServerSettingsNotifier.getSavedDomain()
                }

        /**
         * Follows the same branch rules as apiDomain: a default label gives "image." plus the
         * domain, and branch "dev" with domain "d" gives "dev-image.d". Only postImage uses it.
         */
        val apiImageDomain: String
            get() = if (BooleanConstants.STARRY)
                "image.ridehail.example"
            else
                when (ServerSettingsNotifier.getSavedBranch()) {
                    " ---- SANDBOX (DEFAULT) ---- ", " ---- PRODUCTION (DEFAULT) ---- " -> "image." + ServerSettingsNotifier.getSavedDomain()
                    else -> ServerSettingsNotifier.getSavedBranch() + "-image." + ServerSettingsNotifier.getSavedDomain()
                }

        /**
         * WebSocket endpoint derived from apiDomain, so it follows the same branch selection.
         */
        val socketUrl: String get() = "https://" + apiDomain + "/api/v1/client/ws"
    }

    /**
     * Must be filled by setRequiredParams before any request, otherwise addHeaders throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requiredParams: RequiredParams
    /**
     * Non-null values replace the constructor path and the default host for that request.
     */
    open fun overridePath(): String? = null
    open fun overrideDomain(): String? = null

    /**
     * Both channels are read inside response callbacks, so setToastChan and setUnauthorizedChan
     * must be called before the first request completes.
     */
    private lateinit var chanToast: ChanViewAction<ToastModel>
    private lateinit var chanUnauthorized: ChanViewAction<Unit>

    fun setRequiredParams(params: RequiredParams) {
        requiredParams = params
    }

    fun setToastChan(chan: ChanViewAction<ToastModel>) {
        chanToast = chan
    }

    fun setUnauthorizedChan(chan: ChanViewAction<Unit>) {
        chanUnauthorized = chan
    }

    /**
     * By default the DTO itself is returned through an unchecked cast. Subclasses whose TOutput
     * differs from TDto override this.
     */
    @Suppress("UNCHECKED_CAST")
    open fun fetchOutput(input: TInput, dto: TDto): TOutput? = dto as TOutput

    /**
     * Matches the HTTP date header format. The English locale lets day and month names parse
     * whatever the device language. Each instance has its own, and only syncTs uses it.
     */
    private val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)

    @Throws(IOException::class)
    open fun <TData : Any> parse(response: Response, cls: KClass<TData>): ResponseDto<TData>? {
        // Looks up or builds the ResponseDto<TData> type and then deserializes the body. Any parse
        // failure is printed and returns null, which the response handlers treat as a failed
        // request.
        var genericType = typeMap[cls.java]

        if (genericType == null) {
            // ResponseDto<TData> as a runtime type for Gson
            typeMap.putIfAbsent(cls.java, object : ParameterizedType {
                private val argTypes: Array<out Type> = arrayOf<Type>(cls.java)

                override fun getOwnerType(): Type? {
                    return null
                }

                override fun getRawType(): Type {
                    return ResponseDto::class.java
                }

                override fun getActualTypeArguments(): Array<out Type> {
                    return argTypes
                }
            })
            genericType = typeMap[cls.java]
        }

        // Reads the whole body as a string, which consumes it, so it cannot be read again.
        val jsonString = response.body!!.string()
        try {
            try {
                // If Gson rejects the parameterized type with IllegalArgumentException, the
                // envelope is parsed again with the raw ResponseDto class, where data has no
                // declared class argument.
                return gson.fromJson(jsonString, genericType)
            } catch (any: IllegalArgumentException) {
            }
            return gson.fromJson(jsonString, (genericType as ParameterizedType).rawType)
        } catch (e: JsonSyntaxException) {
            e.printStackTrace()
        } catch (e: JsonIOException) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Produces uppercase hex, two characters per byte. For byte 0xAB, (b and 0xF0) ushr 4 is 10,
     * giving 'A', and b and 0x0F is 11, giving 'B'.
     */
    private fun bytesToHex(data: ByteArray): String {
        val HEXES = charArrayOf(
            '0',
            '1',
            '2',
            '3',
            '4',
            '5',
            '6',
            '7',
            '8',
            '9',
            'A',
            'B',
            'C',
            'D',
            'E',
            'F'
        )

        val hex = CharArray(2 * data.size)
        for (i in data.indices) {
            // toInt sign-extends negative bytes, but both masks drop the extended bits, so each
            // index stays in 0..15.
            val b = data[i].toInt()
            hex[i * 2] = HEXES[b and 0xF0 ushr 4]
            hex[i * 2 + 1] = HEXES[b and 0x0F]
        }
        return String(hex)
    }

    // SHA-1 of the single signing certificate, empty when it cannot be read
    private fun getData(pi: PackageInfo?): ByteArray? {
        if (pi != null) {
            try {
                val signatures: Array<Signature>? = pi.signatures
                // Exactly one signer is required. A null array, several signatures, or any
                // exception from the digest falls through to the empty result.
                if (signatures != null && signatures.size == 1) {
                    val signatureBytes = signatures[0].toByteArray()
                    val md = MessageDigest.getInstance("SHA1")
                    md.update(signatureBytes)
                    return md.digest()
                }
            } catch (e: Exception) {
            }
        }

        return ByteArray(0)
    }

    /**
     * Returns the HMAC-SHA1 of s keyed by data as 40 uppercase hex characters. It returns an empty
     * string when data is null or empty, or when one of the caught crypto exceptions occurs.
     */
    private fun getTag(s: String, data: ByteArray?): String {
        var result = ""

        if (data != null && data.isNotEmpty()) {
            try {
                val secretKey = SecretKeySpec(data, "HmacSHA1")
                val mac = Mac.getInstance("HmacSHA1")
                mac.init(secretKey)
                val bytes = mac.doFinal(s.toByteArray(Charset.forName("UTF-8")))

                result = bytesToHex(bytes)
            } catch (e: NoSuchAlgorithmException) {
            } catch (e: InvalidKeyException) {
            } catch (e: UnsupportedEncodingException) {
            }

        }

        return result
    }

    /**
     * Caller headers go first and the fixed ones after. addHeader appends, so a repeated name is
     * sent twice rather than replaced.
     */
    private fun addHeaders(builder: Request.Builder, customHeaders: Map<String, String>) {
        for ((key, value) in customHeaders) {
            builder.addHeader(key, value)
        }

        builder.addHeader("Cache-Control", "no-cache")
        builder.addHeader("X-OS-VERSION", Build.VERSION.RELEASE)
        builder.addHeader("X-DEVICE-MODEL", Build.MODEL)
        builder.addHeader("X-DEVICE-TYPE", "ANDROID")
        builder.addHeader("X-APP", "CLIENT")
        builder.addHeader("X-DEVICE-ID", DeviceInfo.androidId)
        builder.addHeader("X-APP-VERSION", "5.34.1")
        builder.addHeader("X-APP-LANG", requiredParams.appLang)
        builder.addHeader("X-UUID", requiredParams.deviceUUID)
        builder.addHeader("X-APP-CITY", requiredParams.cityId.toString())
        builder.addHeader("X-PARTNER", "ridehail")
        builder.addHeader("X-DEVICE-HUAWEI", when (MobileServices.storeProvider) {
            StoreProvider.GOOGLE -> "false"
            StoreProvider.HUAWEI -> "true"
        })

        // getData returns an array even when it fails, so X-TS and X-TAG are added to every
        // request. With an empty digest the tag is empty.
        val data = getData(requiredParams.pi)
        if (data != null) {
            val time = Calendar.getInstance().timeInMillis
            // Reads device time in epoch seconds from the shell date command and scales it to
            // milliseconds, so output "1000" becomes 1000000. On any exception the Calendar time
            // is used instead.
            val s = try {
                val rt = Runtime.getRuntime()
                val v = rt.exec("date +%s")
                try {
                    BufferedReader(InputStreamReader(v.inputStream)).use { br ->
                        val sb = StringBuilder()
                        var str: String? = ""
                        while ({ str = br.readLine(); str }() != null) sb.append(str)
                        sb.toString().toLong() * 1000
                    }
                } finally {
                    v.destroy()
                }
            } catch (e: Exception) {
                time
            }
            // timestamp corrected by the server clock offset, signed with the app signature
            val ts = (s - tsDelta).toString()
            builder.addHeader(
                "X-TS",
                ts
            )
            // The HMAC input is the exact X-TS string followed by the device UUID, keyed by the
            // certificate digest.
            val tag = getTag(ts + requiredParams.deviceUUID, data)
            builder.addHeader("X-TAG", tag)
        }

        // X-ADID is left out while the advertising id is unknown.
        val advertisingId = DeviceInfo.advertisingId
        if (advertisingId != null) {
            builder.addHeader("X-ADID", advertisingId)
        }

        // An empty session id means no Authorization header, so those calls go out without a
        // bearer token.
        val authToken = requiredParams.sessionId
        if (authToken.isNotEmpty()) {
            builder.addHeader("Authorization", "Bearer $authToken")
        }
    }

    // Stores the offset between the device clock and the server "date" header, ignoring up to a minute
    private fun syncTs(date: String?) {
        if (date != null) {
            // runCatching swallows failures of the shell command or of the date parsing, leaving
            // the previous tsDelta unchanged.
            kotlin.runCatching {
                val rt = Runtime.getRuntime()
                val v = rt.exec("date +%s")
                val time = try {
                    BufferedReader(InputStreamReader(v.inputStream)).use { br ->
                        val sb = StringBuilder()
                        var str: String? = ""
                        while ({ str = br.readLine(); str }() != null) sb.append(str)
                        sb.toString().toLong() * 1000
                    }
                } finally {
                    v.destroy()
                }
                // If parsing yields null, serverTime falls back to device time and delta becomes
                // 0.
                val serverTime: Long? = dateFormat.parse(date)?.time

                val delta = time - (serverTime ?: time)
                // Offsets within one minute count as zero. A device 100000 ms ahead stores 100000,
                // shifting later X-TS values back by that amount, while one 30000 ms ahead stores
                // 0.
                tsDelta = if (abs(delta) <= 60000L) 0L else delta
            }
        }
    }

    /**
     * Params become query parameters. GET sends no body because its form map is empty and GET does
     * not require one.
     */
    fun get(
        params: Map<String, String>,
        headers: Map<String, String>,
        callback: (error: ErrorResponse?, data: TDto?) -> Unit
    ) {
        send("GET", params, headers, HashMap(), callback)
    }

    fun post(
        body: Map<String, String>,
        headers: Map<String, String>,
        callback: (error: ErrorResponse?, data: TDto?) -> Unit
    ) {
        // The body map is sent as a URL-encoded form with no query parameters.
        send("POST", HashMap(), headers, body, callback)
    }

    fun post(
        body: RequestBody,
        headers: Map<String, String>,
        callback: (error: ErrorResponse?, data: TDto?) -> Unit
    ) {
        // Sends the given body unchanged, with no query parameters.
        send("POST", body, HashMap(), headers, callback)
    }

    fun postImage(
        body: Map<String, String>,
        headers: Map<String, String>,
        callback: (error: ErrorResponse?, data: TDto?) -> Unit
    ) {
        // Takes the multipart upload path to the image host, and the body must contain a filePath
        // entry.
        postImage(queryParams = HashMap(), headers = headers, bodyParams = body, callback = callback)
    }

    /**
     * Sends no caller headers and puts params into the query string.
     */
    fun delete(params: Map<String, String>, callback: (error: ErrorResponse?, data: TDto?) -> Unit) {
        send("DELETE", params, HashMap(), HashMap(), callback)
    }

    fun put(body: RequestBody, callback: (error: ErrorResponse?, data: TDto?) -> Unit) {
        send("PUT", body, HashMap(), HashMap(), callback)
    }

    /**
     * Even an empty map produces an empty form body, because PUT requires one.
     */
    fun put(body: Map<String, String>, callback: (error: ErrorResponse?, data: TDto?) -> Unit) {
        send("PUT", HashMap(), HashMap(), body, callback)
    }


    private fun send(
        method: String,
        params: Map<String, String>,
        headers: Map<String, String>,
        bodyParams: Map<String, String>,
        callback: (error: ErrorResponse?, data: TDto?) -> Unit
    ) {
        // A form body is built when there are fields or when OkHttp says the method requires a
        // body. GET and DELETE with no fields get null, which OkHttp insists on for GET.
        val body = if (bodyParams.isNotEmpty() || HttpMethod.requiresRequestBody(method)) {
            val builder = FormBody.Builder()
            for (entry in bodyParams) {
                builder.add(entry.key, entry.value)
            }
            builder.build()
        } else null
        send(method, body, params, headers, callback)
    }

    private fun postImage(
        method: String = "POST",
        queryParams: Map<String, String>,
        headers: Map<String, String>,
        bodyParams: Map<String, String>,
        callback: (error: ErrorResponse?, data: TDto?) -> Unit
    ) {
        // Unlike send, the default host here is apiImageDomain.
        val url = createUrl(overridePath() ?: path, queryParams, overrideDomain() ?: apiImageDomain)

        val requestBody = when {
            bodyParams.isNotEmpty() || HttpMethod.requiresRequestBody(method) -> {
                // filePath must be present or the !! throws. name keeps the text from the last
                // slash, including the slash, so "a/b.jpg" gives "/b.jpg".
                val f = bodyParams["filePath"]!!
                val name = f.substring(f.lastIndexOf("/"))

                // Builds a single form part named "file" with the JPEG media type, streamed from
                // the file, using a fixed boundary string.
                val builder = MultipartBody.Builder("---BOUNDARY---")
                builder.setType(MultipartBody.FORM)
                    .addFormDataPart("file", name, RequestBody.create(MEDIA_TYPE_JPEG, File(f)))
                    .build()
                builder.build()
            }
            else -> null
        }

        val builder = Request.Builder()
            .url(url)
            .method(method, requestBody)

        addHeaders(builder, headers)

        when {
            isLongRequest() -> ClientApplication.longHttpClient.value
            else -> ClientApplication.httpClient.value
        }.newCall(builder.build()).enqueue(object : okhttp3.Callback {
                // Network failures report CANNOT_MAP_ERROR_CODE with no message and show the
                // check-connection toast.
                override fun onFailure(call: Call, e: IOException) {
                    callback.invoke(ErrorResponse(CANNOT_MAP_ERROR_CODE, null), null)
                    chanToast.update { ToastModel.create(R.string.ui_order_checkInternet) }
                }

                override fun onResponse(call: Call, response: Response) {
                    // Clock sync runs after parsing on every response, including error responses.
                    val dto = parse(response, dtoClass)
                    syncTs(response.headers["date"])

                    // There is no unauthorized or 502 branch here. A failure shows the server
                    // message if there is one, otherwise a generic sending-error toast, but only
                    // when the HTTP status is not 2xx.
                    if (dto != null && dto.ok) {
                        callback.invoke(null, dto.data)
                    } else {
                        val errorCode = processErrorCode(dto?.error)
                        if (errorCode.showErrorToast) {
                            when {
                                dto != null && !dto.errorMessage.isNullOrEmpty() ->
                                    chanToast.update { ToastModel.create(dto.errorMessage) }
                                !response.isSuccessful ->
                                    chanToast.update { ToastModel.create(R.string.ui_support_errorSending) }
                                else -> Unit // nothing to do
                            }
                        }
                        callback.invoke(ErrorResponse(errorCode.errorCode, dto?.errorMessage), null)
                    }
                }
            })
    }

    private fun send(
        method: String,
        body: RequestBody?,
        params: Map<String, String>,
        headers: Map<String, String>,
        callback: (error: ErrorResponse?, data: TDto?) -> Unit
    ) {
        // Handles every non-image request and records each outcome under the analytics key
        // last_request_state.
        val url = createUrl(overridePath() ?: path, params, overrideDomain() ?: apiDomain)

        val builder = Request.Builder()
            .url(url)
            .method(method, body)

        addHeaders(builder, headers)

        when {
            isLongRequest() -> ClientApplication.longHttpClient.value
            else -> ClientApplication.httpClient.value
        }.newCall(builder.build()).enqueue(object : okhttp3.Callback {
                override fun onFailure(call: Call, e: IOException) {
                    callback.invoke(ErrorResponse(CANNOT_MAP_ERROR_CODE, null), null)
                    chanToast.update { ToastModel.create(R.string.ui_order_checkInternet) }
                    MobileServices.getAnalytics().setCustomKey("last_request_state", e.message ?: e.javaClass.toString())
                }

                override fun onResponse(call: Call, response: Response) {
                    val dto = parse(response, dtoClass)
                    syncTs(response.headers["date"])
                    // The order matters: an ok envelope wins, then an UNAUTHORIZED error code,
                    // then HTTP 502, then the generic mapping through processErrorCode.
                    when {
                        dto != null && dto.ok -> {
                            callback.invoke(null, dto.data)
                            MobileServices.getAnalytics().setCustomKey("last_request_state", "ok")
                        }
                        // Fires the unauthorized channel and calls back with neither an error nor
                        // data.
                        dto?.error == "UNAUTHORIZED" -> {
                            chanUnauthorized.update { Unit }
                            callback.invoke(null, null)
                            MobileServices.getAnalytics().setCustomKey("last_request_state", "UNAUTHORIZED")
                        }
                        // Reached only when the envelope is not ok and not UNAUTHORIZED, for
                        // example when a gateway page makes parse return null.
                        response.code == 502 -> {
                            chanToast.update { ToastModel.create(R.string.ui_order_cannotConnectToServer) }
                            callback.invoke(ErrorResponse(CANNOT_MAP_ERROR_CODE, null), null)
                            MobileServices.getAnalytics().setCustomKey("last_request_state", "502")
                        }
                        else -> {
                            val errorCode = processErrorCode(dto?.error)
                            // A toast appears only when the server supplied a message, with no
                            // generic fallback.
                            if (errorCode.showErrorToast && dto != null && !dto.errorMessage.isNullOrEmpty()) {
                                chanToast.update { ToastModel.create(dto.errorMessage) }
                            }
                            callback.invoke(ErrorResponse(errorCode.errorCode, dto?.errorMessage), null)
                            // Records the server error code, or else its message, or else
                            // request_error.
                            MobileServices.getAnalytics()
                                .setCustomKey("last_request_state", dto?.error ?: (dto?.errorMessage ?: "request_error"))
                        }
                    }
                }
            })
    }

    /**
     * By default every error maps to CANNOT_MAP_ERROR_CODE with toasts allowed. Subclasses
     * override this to map codes or suppress toasts.
     */
    open fun processErrorCode(error: String?): ErrorCode = ErrorCode(showErrorToast = true)

    /**
     * The base keeps no in-flight state, so it always reports not in progress.
     */
    override fun isInProgress(): Boolean = false

    override fun execute(input: TInput, callback: (error: ErrorResponse?, data: TOutput?) -> Unit) {}

    /**
     * Wraps the request-id callback around the two-argument execute. The request id is always 0,
     * both in the callback and in the return value.
     */
    override fun execute(input: TInput, callback: (requestId: Int, error: ErrorResponse?, data: TOutput?) -> Unit): Int {
        val asd: (error: ErrorResponse?, data: TOutput?) -> Unit = { error, data -> callback(0, error, data) }
        execute(input, asd)
        return 0
    }

    /**
     * Server envelope: ok selects success, data carries the DTO, error holds a code such as
     * UNAUTHORIZED, and errorMessage is the text shown in toasts. ok stays false when the field is
     * absent.
     */
    data class ResponseDto<T>(val ok: Boolean = false, val data: T? = null, val error: String? = null,
            val errorMessage: String? = null)

    /**
     * The defaults give an unmapped code with no toast.
     */
    data class ErrorCode(val errorCode: Int = CANNOT_MAP_ERROR_CODE, val showErrorToast: Boolean = false)
    /**
     * Per-client values sent in the headers. pi supplies the signing certificate whose digest keys
     * X-TAG.
     */
    data class RequiredParams(
        val sessionId: String,
        val appLang: String,
        val deviceUUID: String,
        val cityId: Int,
        val pi: PackageInfo
    )
}
