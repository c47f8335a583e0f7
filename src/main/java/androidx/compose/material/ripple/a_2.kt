/*
 * Runs one of many small jobs on a single target object, chosen by the integer kind: forwarding to
 * static helpers, closing streams, running work behind CrashGuard, saving a user id or key data
 * when their marked references are set, saving a preference queue, and completing a message task
 * that took too long. Kind 11 takes the long path: runGraphRequest uses transformEvents and
 * transformCustomEvents to turn an app-event request into Conversions API event maps. It adds them
 * to the shared EventUploader.transformedEvents buffer, removes up to 10 from the front and POSTs
 * them as JSON. The response body and status then go to a ResponseHandler.
 */
package androidx.compose.material.ripple

import android.app.Activity
import android.util.Log
import androidx.compose.ui.contentcapture.AndroidContentCaptureManager
import androidx.compose.ui.text.input.TextInputServiceAndroid
import androidx.constraintlayout.helper.widget.Carousel
import androidx.room.InvalidationTracker
import androidx.webkit.WebViewCompat
import androidx.work.ListenableFutureKt
import capi.CustomEventField
import capi.CustomEventSection
import capi.DataField
import capi.EventTransformer
import capi.EventType
import capi.EventUploader
import capi.ResponseHandler
import capi.RestOfDataField
import com.airbnb.lottie.g0_2
import com.facebook.login.DeviceAuthDialog
import com.google.android.material.carousel.CarouselLayoutManager
import com.google.android.material.motion.MaterialBackOrchestrator
import com.huawei.hms.location.LocationResult
import com.huawei.hms.locationSdk.j0_2
import com.huawei.hms.locationSdk.j1_2
import com.huawei.hms.locationSdk.k0_2
import common.AddressItemSuffixContent
import common.ChatInput
import app.mvi.ComponentFactory
import common.ItemContentTypeFn
import core.ApiRequest
import core.LoggingBehavior
import events.EventBatch
import events.EventQueue
import events.FlushReason
import executors.SerialExecutor
import indexing.ViewIndexer
import kotlinx.coroutines.Job
import keysync.KeysState
import messaging.PendingIntentTask
import messaging.PreferencesQueue
import persistence.KeysMap
import persistence.MetadataStore
import privacy.SensitiveViewFilter
import shield.CrashGuard
import state.FlagState
import suggestions.ViewObserver
import suggestions.ViewScanner
import tasks.TaskRunner
import timeouts.TimeoutTask
import unnamed.SdkUtils
import usermeta.UserMetadata
import utils.StreamUtils
import views.ViewFinder
import java.io.BufferedOutputStream
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.net.HttpURLConnection
import java.net.URL
import java.net.UnknownHostException
import java.util.Collections
import java.util.concurrent.atomic.AtomicMarkableReference
import java.util.concurrent.atomic.AtomicReference
import java.util.zip.ZipInputStream
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several small tasks on [target]; [kind] selects the task.
 */
class a_2(
    val target: Any,
    val kind: Int
) : Runnable {

    override fun run() {
        // No branch handles 20, so kind 20, any kind above 28 and any negative kind fall to the
        // else branch, which casts target to LocationResult.
        when (kind) {
            0 -> RippleHostView.a(target as RippleHostView)
            1 -> AndroidContentCaptureManager.a(target as AndroidContentCaptureManager)
            2 -> TextInputServiceAndroid.a(target as TextInputServiceAndroid)
            3 -> Carousel.a(target as Carousel)
            4 -> InvalidationTracker.a(target as InvalidationTracker)
            5 -> WebViewCompat.c(target as WebViewCompat.WebViewStartUpCallback)
            6 -> ListenableFutureKt.e(target as Job)
            7 -> StreamUtils.closeQuietly(target as InputStream)
            8 -> StreamUtils.closeQuietly(target as ZipInputStream)
            9 -> (target as g0_2).c()
            10 -> {
                val reason = target as FlushReason
                // When CrashGuard.isCrashing reports true for EventQueue, the flush is skipped;
                // otherwise any Throwable from flush goes to CrashGuard.handle instead of leaving
                // run.
                if (!CrashGuard.isCrashing(EventQueue::class.java)) {
                    try {
                        EventQueue.flush(reason)
                    } catch (t: Throwable) {
                        CrashGuard.handle(EventQueue::class.java, t)
                    }
                }
            }
            11 -> this.runGraphRequest()
            12 -> {
                val indexer = target as ViewIndexer
                if (!CrashGuard.isCrashing(ViewIndexer::class.java)) {
                    try {
                        indexer.schedule()
                    } catch (t: Throwable) {
                        CrashGuard.handle(ViewIndexer::class.java, t)
                    }
                }
            }
            13 -> {
                val observer = target as ViewObserver
                if (!CrashGuard.isCrashing(ViewObserver::class.java)) {
                    try {
                        // The inner catch takes every Exception, so only Throwables that are not
                        // Exceptions, such as Errors, reach the outer catch and CrashGuard.handle.
                        try {
                            // The weak reference is read twice; the loop runs only when both the
                            // root view and the second read are non-null.
                            val rootView = ViewFinder.getRootView(observer.activityReference.get() as Activity?)
                            val activity = observer.activityReference.get() as Activity?
                            if (rootView != null && activity != null) {
                                for (view in ViewScanner.getAllViews(rootView)) {
                                    // Sensitive views are skipped before their text is read, so
                                    // they never get a listener.
                                    if (SensitiveViewFilter.isSensitive(view)) {
                                        continue
                                    }
                                    val text = ViewScanner.getTextOfView(view)
                                    // Text length must be between 1 and 300 inclusive: a
                                    // 300-character label gets a listener, while an empty one or a
                                    // 301-character one does not.
                                    if (text.length > 0 && text.length <= 300) {
                                        SdkUtils.attachListener(view, rootView, activity.localClassName)
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            // Views that cannot be scanned are skipped.
                        }
                    } catch (t: Throwable) {
                        CrashGuard.handle(ViewObserver::class.java, t)
                    }
                }
            }
            14 -> AddressItemSuffixContent.process(target as AddressItemSuffixContent)
            15 -> {
                // The callback gets ChatInput.check's result on whichever thread runs this
                // Runnable.
                val factory = target as ComponentFactory<Any?>
                val result = ChatInput.check(factory.input)
                factory.callback.onResult(result)
            }
            // Only the type of the target is checked.
            16 -> target as EventBatch
            17 -> (target as DeviceAuthDialog).k()
            18 -> {
                val runner = target as TaskRunner
                // The runner and the number 8 are passed to b, and the result goes onto the
                // runner's executor; the cast throws ClassCastException if that executor is not a
                // SerialExecutor.
                val task = androidx.constraintlayout.compose.b(runner, 8)
                (runner.executor as SerialExecutor).execute(task)
            }
            19 -> CarouselLayoutManager.k(target as CarouselLayoutManager)
            21 -> (target as MaterialBackOrchestrator).startListeningForBackCallbacksWithPriorityOverlay()
            22 -> {
                val metadata = target as UserMetadata
                // Inside one lock on the reference, a set mark is cleared and the id copied. Two
                // runs after one marking therefore write the id only once. The store write happens
                // after the lock is released.
                val userIdRef = metadata.userId as AtomicMarkableReference<String?>
                var userId: String? = null
                var changed = false
                synchronized(userIdRef) {
                    if (userIdRef.isMarked) {
                        userId = userIdRef.reference
                        userIdRef.set(userId, false)
                        changed = true
                    }
                }
                if (changed) {
                    (metadata.store as MetadataStore).writeUserId(metadata.sessionId as String, userId)
                }
            }
            23 -> {
                val keysState = target as KeysState
                (keysState.pendingWrite as AtomicReference<Any?>).set(null)
                var map: Map<String, String>? = null
                synchronized(keysState) {
                    val markedKeys = keysState.markedKeys as AtomicMarkableReference<KeysMap>
                    if (markedKeys.isMarked) {
                        val keysMap = markedKeys.reference
                        synchronized(keysMap) {
                            // The data is copied into a new HashMap while keysMap is locked, so
                            // later changes to keysMap.data do not change what is written.
                            map = Collections.unmodifiableMap(HashMap(keysMap.data))
                        }
                        // The mark is cleared only after the copy, still inside the keysState
                        // lock.
                        markedKeys.set(markedKeys.reference, false)
                    }
                }
                // Storage is written outside both locks, and only when a marked snapshot was
                // taken; isInternal is passed through unchanged.
                if (map != null) {
                    val owner = keysState.owner as UserMetadata
                    (owner.store as MetadataStore).writeKeyData(owner.sessionId as String, map, keysState.isInternal)
                }
            }
            24 -> {
                val flagState = target as FlagState
                // The result equals enabled && !blocked: true/true gives false, true/false stays
                // true, and false stays false.
                flagState.enabled = !(flagState.enabled && flagState.blocked) && flagState.enabled
            }
            25 -> {
                (target as TimeoutTask).finish(false)
            }
            26 -> {
                val serializer = target as PreferencesQueue
                // Every entry is followed by the separator, including the last: ["a","b"] with ","
                // is stored as "a,b,". commit writes synchronously while the queue lock is held.
                synchronized(serializer.queue) {
                    val edit = serializer.preferences.edit()
                    val key = serializer.queueName
                    val sb = StringBuilder()
                    for (s in serializer.queue) {
                        sb.append(s)
                        sb.append(serializer.separator)
                    }
                    edit.putString(key, sb.toString()).commit()
                }
            }
            27 -> {
                val pending: PendingIntentTask = target as PendingIntentTask
                // A null intent action shows as the text "null" in the message.
                Log.w(
                    "FirebaseMessaging",
                    "Service took too long to process intent: " + pending.intent.action
                        .toString() + " finishing."
                )
                // Completing the result with null releases anything waiting on this task.
                pending.result.complete(null as Void?)
            }
            28 -> {
                val locationTask = target as k0_2
                j0_2.f(locationTask)
            }
            else -> j1_2.e(target as LocationResult)
        }
    }

    /**
     * A null path, or one that does not split into exactly two parts, is logged and the method
     * stops. For example, "123/activities" goes on, while "123" and "a/b/c" do not.
     */
    private fun runGraphRequest() {
        val request: ApiRequest = target as ApiRequest
        val path: String? = request.path
        val components = path?.split("/")

        if (components == null || components.size != 2) {
            SdkUtils.log(
                LoggingBehavior.DEVELOPER_ERRORS,
                "CAPITransformerWebRequests",
                "\n GraphPathComponents Error when logging: \n%s",
                request
            )
            return
        }

        // Construct URL
        val url: String
        try {
            // The URL has the form base/capi/dataset/events. Credentials that were never set raise
            // UninitializedPropertyAccessException, which is logged before the method returns.
            url = "${EventUploader.credentials.baseUrl}/capi/" +
                    "${EventUploader.credentials.datasetId}/events"
        } catch (e: UninitializedPropertyAccessException) {
            SdkUtils.log(
                LoggingBehavior.DEVELOPER_ERRORS,
                "CAPITransformerWebRequests",
                "\n Credentials not initialized Error when logging: \n%s",
                e
            )
            return
        }
        // A null payload ends the method without any log.
        val event = request.payload ?: return

        val groupName = LoggingBehavior.APP_EVENTS
        // When no events result, the shared buffer is left as it was.
        val capiEvents = transformEvents(event, request.customEvents, groupName) ?: return

        EventUploader.transformedEvents.addAll(capiEvents)

        // At most 1000 events are kept; the oldest are dropped first.
        val last = Math.max(0, EventUploader.transformedEvents.size - 1000)
        // Example: 995 buffered plus 10 new gives 1005, so last is 5 and the five oldest entries
        // are dropped.
        if (last > 0) {
            EventUploader.transformedEvents =
                EventUploader.transformedEvents.drop(last) as MutableList<Map<String, Any>>
        }

        // Up to 10 events are sent per request.
        val n = Math.min(EventUploader.transformedEvents.size, 10)
        // slice copies the first n entries, and subList(0, n).clear() removes them from the shared
        // buffer before sending. With 23 buffered, 10 are sent and 13 remain.
        val events = EventUploader.transformedEvents.slice(0 until n)
        EventUploader.transformedEvents.subList(0, n).clear()

        val data = JSONArray(events)

        val requestBodyParams = mutableMapOf<String, Any?>("data" to data)
        // The access key is added only to the body that is sent, not to the data array.
        requestBodyParams["accessKey"] = EventUploader.credentials.accessKey

        val requestBody = JSONObject(requestBodyParams)
        // The access key is left out of the logged body.
        val loggedBody = JSONObject(mapOf("data" to data))
        SdkUtils.log(
            groupName,
            "CAPITransformerWebRequests",
            "\nTransformed_CAPI_JSON:\nURL: %s\nFROM=========\n%s\n>>>>>>TO>>>>>>\n%s\n=============\n",
            url,
            request,
            loggedBody.toString(2)
        )
        val requestBodyString = requestBody.toString()
        val requestHeaders = mapOf("Content-Type" to "application/json")
        // The handler keeps the exact events being sent and gets the outcome in one of two ways:
        // the body and status at the end of the try block, or null and 503 for an unknown host.
        val responseHandler = ResponseHandler(events, 0)
        var connection: HttpURLConnection? = null
        try {
            val conn = URL(url).openConnection() as HttpURLConnection
            connection = conn
            conn.requestMethod = "POST"
            val requestHeaders1 = requestHeaders
            for (key1 in requestHeaders1.keys) {
                conn.setRequestProperty(key1, requestHeaders1[key1])
            }
            // Because the method was just set to POST, doOutput is always true here.
            conn.doOutput = conn.requestMethod == "POST" || conn.requestMethod == "PUT"
            // Only the connect timeout is set, at 60000 ms.
            conn.connectTimeout = 60000

            val outputPost = BufferedOutputStream(conn.outputStream)
            val writer = BufferedWriter(OutputStreamWriter(outputPost, "UTF-8"))

            // use closes the writer and the connection's output stream, so the body is fully sent
            // before responseCode is read.
            writer.use {
                it.write(requestBodyString)
                it.flush()
            }

            val statusCode = conn.responseCode
            val sb = StringBuilder()
            // The body is read only for statuses in acceptedStatusCodes; for any other status,
            // response stays an empty string and the handler gets "" with that status.
            if (EventUploader.acceptedStatusCodes.contains(statusCode)) {
                BufferedReader(InputStreamReader(conn.inputStream, "UTF-8")).use { reader ->
                    while (true) {
                        val line = reader.readLine() ?: break
                        sb.append(line)
                    }
                }
            }
            val response = sb.toString()
            SdkUtils.log(
                groupName,
                "CAPITransformerWebRequests",
                "\nResponse Received: \n%s\n%s",
                response,
                conn.responseCode
            )
            // HttpURLConnection keeps the status after the first read, so this call returns the
            // same code as statusCode.
            responseHandler.invoke(response, conn.responseCode)

        } catch (e: UnknownHostException) {
            SdkUtils.log(
                groupName,
                "CAPITransformerWebRequests",
                "Connection failed, retrying: \n%s",
                e.toString()
            )
            // A failed host lookup is passed on as a 503 with no body.
            responseHandler.invoke(null, 503)
        } catch (e: IOException) {
            // Other IO failures, including a malformed URL, are only logged and the handler is not
            // called. The events taken from the buffer are not passed anywhere.
            SdkUtils.log(
                LoggingBehavior.DEVELOPER_ERRORS,
                "CAPITransformerWebRequests",
                "Send to server failed: \n%s",
                e.toString()
            )
        } finally {
            // connection is still null if the URL or openConnection failed, so the safe call skips
            // disconnect then.
            connection?.disconnect()
        }
    }

    /**
     * Turns the request's event data into Conversions API events; returns null when
     * the event type is not supported or no events result.
     */
    private fun transformEvents(
        graphObject: JSONObject,
        customEvents: Any?,
        groupName: LoggingBehavior
    ): List<Map<String, Any>>? {
        // The cast of customEvents to Any throws if it is null, so a non-null value is required.
        val parameters = ItemContentTypeFn.toMap(graphObject).toMutableMap()
        parameters["custom_events"] = customEvents as Any
        val dataLog = StringBuilder()
        // Every parameter, custom_events included, is logged on its own line before the event type
        // is checked.
        for (key in parameters.keys) {
            dataLog.append(key)
            dataLog.append(" : ")
            dataLog.append(parameters[key])
            dataLog.append(System.getProperty("line.separator"))
        }
        SdkUtils.log(
            groupName,
            "CAPITransformerWebRequests",
            "\nGraph Request data: \n\n%s \n\n",
            dataLog
        )

        val userData = LinkedHashMap<String, Any>()
        val appData = LinkedHashMap<String, Any>()
        val customEventList = ArrayList<Map<String, Any>>()
        val restOfData = LinkedHashMap<String, Any>()

        // The "event" entry must be a String; anything else, or a missing entry, throws. Only
        // MOBILE_APP_INSTALL and CUSTOM_APP_EVENTS go on; every other name returns null before any
        // mapping.
        val eventName = parameters["event"] as String
        val eventType = when (eventName) {
            "MOBILE_APP_INSTALL" -> EventType.MOBILE_APP_INSTALL
            "CUSTOM_APP_EVENTS" -> EventType.CUSTOM
            else -> EventType.OTHER
        }
        if (eventType == EventType.OTHER) {
            return null
        }

        for ((key, value) in parameters) {
            // A key matching a DataField with an entry in fieldMappings is routed by its section
            // ordinal: 0 fills userData, 1 fills appData, and any other ordinal is dropped.
            val field = DataField.values().firstOrNull { it.rawValue == key }
            if (field != null) {
                val mapping = EventTransformer.fieldMappings[field] ?: continue
                when (mapping.section.ordinal) {
                    0 -> if (field == DataField.USER_DATA) {
                        try {
                            // The user_data value is parsed as a JSON object and all of its
                            // entries are merged. A parse failure is logged, and user data keeps
                            // only what was already added.
                            userData.putAll(ItemContentTypeFn.toMap(JSONObject(value as String)))
                        } catch (e: JSONException) {
                            SdkUtils.log(
                                groupName,
                                "AppEventsConversionsAPITransformer",
                                "\n transformEvents JSONException: \n%s\n%s",
                                value,
                                e
                            )
                        }
                    } else {
                        val mappedField = EventTransformer.fieldMappings[field]?.mappedField
                        if (mappedField != null) {
                            userData[mappedField.rawValue] = value
                        }
                    }
                    1 -> {
                        val mappedField = EventTransformer.fieldMappings[field]?.mappedField
                        if (mappedField != null) {
                            appData[mappedField.rawValue] = value
                        }
                    }
                }
            } else if (eventType != EventType.CUSTOM || key != "custom_events" || value !is String) {
                if (RestOfDataField.values().firstOrNull { it.rawValue == key } != null) {
                    restOfData[key] = value
                }
            } else {
                val converted = transformCustomEvents(value, groupName)
                if (converted != null) {
                    customEventList.addAll(converted)
                }
            }
        }

        // install_timestamp is read straight from the parameters, whether or not it was also
        // mapped above.
        val installTimestamp = parameters["install_timestamp"]
        val commonFields = LinkedHashMap<String, Any>()
        commonFields["action_source"] = "app"
        commonFields["user_data"] = userData
        commonFields["app_data"] = appData
        // restOfData is added after user_data and app_data, so a rest entry with either name would
        // replace them.
        commonFields.putAll(restOfData)

        // Ordinal 0 yields one MobileAppInstall event when install_timestamp is present, and null
        // otherwise. Ordinal 1 yields one event per converted custom event, and null when there
        // are none.
        return when (eventType.ordinal) {
            0 -> if (installTimestamp != null) {
                val installEvent = LinkedHashMap<String, Any>()
                installEvent.putAll(commonFields)
                installEvent["event_name"] = "MobileAppInstall"
                installEvent["event_time"] = installTimestamp
                listOf(installEvent)
            } else {
                null
            }
            1 -> if (customEventList.isNotEmpty()) {
                val result = ArrayList<Map<String, Any>>()
                for (customEvent in customEventList) {
                    val merged = LinkedHashMap<String, Any>()
                    merged.putAll(commonFields)
                    // The custom event's keys are added last, so they replace common fields with
                    // the same name. Three custom events give three maps, each with action_source
                    // "app".
                    merged.putAll(customEvent)
                    result.add(merged)
                }
                result
            } else {
                null
            }
            else -> null
        }
    }

    /**
     * Parses the JSON list of custom app events and maps each one to its Conversions API form.
     */
    private fun transformCustomEvents(
        appEvents: String,
        groupName: LoggingBehavior
    ): List<Map<String, Any>>? {
        val parsedEvents = ArrayList<Map<String, Any>>()
        try {
            // One bad element discards the whole list: any JSONException is logged and the method
            // returns null. An empty array also returns null.
            for (eventJson in ItemContentTypeFn.toStringList(JSONArray(appEvents))) {
                parsedEvents.add(ItemContentTypeFn.toMap(JSONObject(eventJson)))
            }
        } catch (e: JSONException) {
            SdkUtils.log(
                groupName,
                "AppEventsConversionsAPITransformer",
                "\n transformEvents JSONException: \n%s\n%s",
                appEvents,
                e
            )
            return null
        }
        if (parsedEvents.isEmpty()) {
            return null
        }

        val result = ArrayList<Map<String, Any>>()
        for (event in parsedEvents) {
            val customData = LinkedHashMap<String, Any>()
            val transformed = LinkedHashMap<String, Any>()
            for (key in event.keys) {
                // Keys with no CustomEventField or no entry in customEventMappings are dropped.
                val field = CustomEventField.values().firstOrNull { it.rawValue == key }
                val mapping = field?.let { EventTransformer.customEventMappings[it] }
                if (field == null || mapping == null) {
                    continue
                }
                val mappedKey = mapping.key
                val section = mapping.section
                // Fields with a section are normalized into custom_data only when the section is
                // CUSTOM_DATA; other sections are dropped. Fields without a section are written at
                // the top level.
                if (section != null) {
                    if (section == CustomEventSection.CUSTOM_DATA) {
                        customData[mappedKey.rawValue] =
                            EventTransformer.normalizeValue(event[key] as Any, key) as Any
                    }
                } else {
                    try {
                        val mappedName = mappedKey.rawValue
                        if (field == CustomEventField.EVENT_NAME && (event[key] as String?) != null) {
                            var name = event[key] as String
                            // Known names are replaced by their mapped rawValue, and a null
                            // mapping becomes an empty string; unknown names are kept as they are.
                            if (EventTransformer.eventNameMappings.containsKey(name)) {
                                name = EventTransformer.eventNameMappings[name]?.rawValue ?: ""
                            }
                            transformed[mappedName] = name
                        } else if (field == CustomEventField.EVENT_TIME && (event[key] as Int?) != null) {
                            transformed[mappedName] =
                                EventTransformer.normalizeValue(event[key] as Any, key) as Any
                        }
                    } catch (e: ClassCastException) {
                        SdkUtils.log(
                            groupName,
                            "AppEventsConversionsAPITransformer",
                            "\n transformEvents ClassCastException: \n %s ",
                            e.stackTraceToString()
                        )
                    }
                }
            }
            // custom_data is added only when non-empty, but the event is added even if no field
            // was mapped.
            if (customData.isNotEmpty()) {
                transformed["custom_data"] = customData
            }
            result.add(transformed)
        }
        return result
    }
}
