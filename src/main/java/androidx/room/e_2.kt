/*
 * Runs one deferred task chosen by the code a, with b, c and d as untyped arguments that each
 * branch casts to its own types, so callers must place each value where that branch reads it.
 * Branches cover database and work-launcher calls, login results, crash-reporting attributes and
 * non-fatal events, personalization analytics, push-token retrieval, chat helpers and delivery of
 * network call outcomes. Codes 8 and 9, negatives and anything above 18 all reach the final
 * failure branch.
 */
package androidx.room

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log

import androidx.work.WorkerParameters
import androidx.work.impl.Processor
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncherImpl
import androidx.work.impl.WorkerWrapper

import payments.PaymentCallback

import com.facebook.login.CustomTabLoginMethodHandler
import com.facebook.login.LoginClient
import com.facebook.login.NativeAppLoginMethodHandler
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.common.ApiException
import com.zoho.livechat.android.comm.ChatMessageHandler
import com.zoho.livechat.android.listeners.SalesIQChatListener
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.ui.fragments.PrechatFormFragment
import com.zoho.livechat.android.modules.core.domain.entities.Channel
import com.zoho.livechat.android.modules.messages.domain.entities.Message
import com.zoho.livechat.android.ui.adapters.viewholder.MessagesImageViewHolder
import com.zoho.livechat.android.utils.LiveChatUtil

import attributes.CustomAttributeSetter

import intents.ActionLambda

import loginerrors.AddPromoViewAction
import loginerrors.AddressDragHandler

import personalization.BackAction
import personalization.PersonalizationData

import work.AddressListItemsBuilder

import network.AddressItemLabelContent
import network.PhoneTextFieldUpdate

import crash.CrashController

import providers.ProviderHolder
import com.google.firebase.analytics.connector.AnalyticsConnector as AnalyticsLogger
import assignments.ArmAssignmentHandler
import crashlog.CrashLogger
import events.NonFatalEvent

import java.io.IOException
import java.util.Hashtable
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Ref

class e_2(val b: Any?, val c: Any?, val d: Any?, val a: Int): Runnable {
    /**
     * Stores the department in d and the name in c, matching how branch 14 casts them back before
     * passing them in its own argument order.
     */
    constructor(prechatFormFragment: PrechatFormFragment, department: Channel.Department, departmentName: String): this(prechatFormFragment, departmentName, department, 14)

    override fun run() {
        when (a) {
            0 -> QueryInterceptorDatabase.f(b as QueryInterceptorDatabase, c as String, d as Array<Any?>)
            1 -> QueryInterceptorDatabase.n(b as QueryInterceptorDatabase, c as String, d as List<Map<String, Any>>)
            2 -> Processor.c(b as Processor, c as AddressListItemsBuilder, d as WorkerWrapper)
            3 -> WorkLauncherImpl.a(b as WorkLauncherImpl, c as StartStopToken, d as WorkerParameters.RuntimeExtras)
            4 -> {
                val cl = b as CustomTabLoginMethodHandler
                val rl = c as LoginClient.Request
                val bl = d as Bundle
                // If either call throws AddPromoViewAction, r is invoked again with a null bundle
                // and that exception instead.
                try {
                    cl.j(bl, rl)
                    cl.r(rl, bl, null)
                } catch (e: AddPromoViewAction) {
                    cl.r(rl, null, e)
                }
            }
            5 -> {
                val nl = b as NativeAppLoginMethodHandler
                val rl = c as LoginClient.Request
                val bl = d as Bundle
                // AddressDragHandler is caught first and its requestError fields go to r;
                // AddPromoViewAction passes only its message.
                try {
                    nl.j(bl, rl)
                    nl.s(bl, rl)
                } catch (e: AddressDragHandler) {
                    val error = e.requestError
                    nl.r(rl, error.d, error.a(), error.b.toString())
                } catch (e: AddPromoViewAction) {
                    nl.r(rl, null, e.message, null)
                }
            }
            6 -> {
                val controller = b as CrashController
                val key = c as String
                val value = d as String
                // An IllegalArgumentException from setAttribute is rethrown only when the context
                // is present and flagged; otherwise it is logged as a warning and the attribute is
                // dropped.
                val core = controller.core
                try {
                    (core.metadata.customAttributes as CustomAttributeSetter).setAttribute(key, value)
                } catch (e: IllegalArgumentException) {
                    val context = core.context
                    // debuggable builds rethrow instead of ignoring the attribute
                    if (context != null && (context.applicationInfo.flags and 2) != 0) {
                        throw e
                    }
                    CrashLogger.logger.warn("Attempting to set custom attribute with null key, ignoring.", null)
                }
            }
            7 -> {
                val k = b as CrashController
                val t = c as Throwable
                val m = d as Map<String, String>?
                val h = k.core
                val thread = Thread.currentThread()
                val now = System.currentTimeMillis()
                val state = h.crashState
                // Nothing is written while a crash is being handled; with no crash state the event
                // goes ahead.
                if (state == null || !state.handlingCrash.get()) {
                    // Integer division truncates to whole seconds, e.g. 12,345 ms becomes 12.
                    val g = now / 1000
                    val sessionId = h.currentSessionId()
                    if (sessionId == null) {
                        CrashLogger.logger.error("Tried to write a non-fatal exception while no session was open.", null)
                    } else {
                        val event = NonFatalEvent(
                                sessionId,
                                g,
                                m
                        )
                        val persister = h.reportPersister
                        CrashLogger.logger.debug("Persisting non-fatal event for session ".plus(sessionId))
                        // The current thread and exception are persisted with type "error"; m may
                        // be null.
                        persister.persistEvent(t, thread, "error", event, false)
                    }
                }
            }
            10 -> {
                val aa = b as ActionLambda
                val ii = c as Intent
                val cc = d as PaymentCallback
                ActionLambda.requestCode
                try {
                    aa.handleIntent(ii)
                } finally {
                    cc.setResult(null)
                }
            }
            11 -> {
                val aa = b as ArmAssignmentHandler
                val s = c as String
                val p = d as PersonalizationData
                BackAction.pattern
                val state = aa.state
                val logger = (state.analyticsProvider as ProviderHolder).get() as AnalyticsLogger?
                if (logger == null) {
                    return
                }

                if (p.metadata.length() < 1 || p.configs.length() < 1) {
                    return
                }

                val jo = p.metadata.optJSONObject(s)
                if (jo == null) {
                    return
                }

                val i = jo.optString("choiceId")
                if (i.isEmpty()) {
                    return
                }

                val lm = state.assignments as MutableMap<String, String>
                // Check and write share one lock on the assignments map, so when the same choice
                // is reported again for a key, or by two threads at once, only the first call logs
                // events.
                synchronized(lm) {
                    if (i == lm.get(s)) {
                        return
                    }
                    lm[s] = i
                }

                // This local Bundle named b shadows the constructor property b for the rest of the
                // branch.
                val b = Bundle()
                b.putString("arm_key", s)
                b.putString("arm_value", p.configs.optString(s))
                b.putString("personalization_id", jo.optString("personalizationId"))
                // A missing armIndex is logged as -1.
                b.putInt("arm_index", jo.optInt("armIndex", -1))
                b.putString("group", jo.optString("group"))

                // Two events are logged in order: the full assignment, then one carrying only the
                // choice id.
                logger.logEvent("fp", "personalization_assignment", b)
                val b2 = Bundle()
                b2.putString("_fpid", i)
                logger.logEvent("fp", "_fpc", b2)
            }
            12 -> {
                val context = b as Context
                val appId = c as String
                val fnc = d as Function1<String, *>
                try {
                    // The callback runs only for a non-empty token; an ApiException is logged and
                    // swallowed, while other exceptions leave run.
                    var token = HmsInstanceId.getInstance(context).getToken(appId, "HCM")
                    if (token.isNotEmpty()) {
                        fnc.invoke(token)
                    }
                } catch (e: ApiException) {
                    Log.e("sampleapp.services.Huawei", "get token failed, $e")
                }
            }
            13 -> {
                ChatMessageHandler.a(b as Array<SalesIQChat>, c as String, d as Hashtable<String, String>)
            }
            14 -> PrechatFormFragment.t(b as PrechatFormFragment, d as Channel.Department, c as String)
            15 -> MessagesImageViewHolder.p(b as MessagesImageViewHolder, c as Message, d as Ref.ObjectRef<*>)
            16 -> MessagesImageViewHolder.q(b as MessagesImageViewHolder, c as Ref.LongRef, d as Message)
            17 -> LiveChatUtil.b(b as SalesIQChat, c as String, d as SalesIQChatListener)
            18 -> {// response, unless the call was canceled
                val h = b as network.AddressListItemsBuilder
                val callback = c as network.ActionLambda
                val r = d as PhoneTextFieldUpdate
                val call = h.call as AddressItemLabelContent
                // Cancellation is checked when this runs, so a call canceled after its response
                // arrived is reported as a failure with an IOException instead of the response.
                if (call.rawCall.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, r)
                }
            }
            else -> {//failure
                // d must be a Throwable; it reaches onFailure unchanged together with the
                // handler's call.
                val h = b as network.AddressListItemsBuilder
                val callback = c as network.ActionLambda
                val r = d as Throwable
                callback.onFailure(h.call as AddressItemLabelContent, r)
            }
        }
    }
}
