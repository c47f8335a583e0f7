/*
 * Packs several unrelated background jobs into one Runnable: a selects the job, and the four Any?
 * slots hold its arguments, each cast inside the branch to the type it expects. The secondary
 * constructor fixes the selector at 3 and places its parameters into the slots. Branches 0 and 4
 * and the fallback forward their arguments to static helpers. Branch 1 runs an on-device event
 * prediction for a view, branch 2 schedules a transport event on its backend and reports the
 * outcome to a callback, and branch 3 writes user id, key data and rollouts for a session.
 */
package androidx.work.impl

import androidx.work.Configuration
import androidx.work.impl.model.WorkGenerationalId
import c2.ItemContentTypeFn
import com.zoho.livechat.android.SIQVisitor
import com.zoho.livechat.android.listeners.SalesIQListener
import com.zoho.livechat.android.models.SalesIQChat
import com.zoho.livechat.android.modules.conversations.data.uts.handlers.ConversationUtsEventsHandler
import com.zoho.livechat.android.utils.LiveChatUtil
import java.util.Locale
import java.util.concurrent.atomic.AtomicMarkableReference
import k1.AddressItemSuffixContent
import org.json.JSONObject
import u1.Task
import u2.ScheduleCallback
import x1.PredictionHelper
import x2.BackendContext
import x2.ChoiceSupportInitialAction
import x2.IndexedActionFunction

/**
 * Runs one of several tasks on the stored arguments, selected by [a].
 */
class c(val a: Int, val b_3: Any?, val c: Any?, val d: Any?, val e: Any?) : Runnable {

    /**
     * Maps holder, session id, map and list onto slots c, d, e and b_3, which is the layout branch
     * 3 reads them back from.
     */
    constructor(c: a7.DataHolder?, d: String?, e: Map<*, *>?, b_3: List<*>?) : this(3, b_3, c, d, e)

    override fun run() {
        // There is no return value. A mismatched selector and argument pairing throws
        // ClassCastException on whichever thread runs this.
        when (a) {
            0 -> {
                val list = b_3 as List<*>?
                val id = c as WorkGenerationalId?
                val configuration = d as Configuration?
                val database = e as WorkDatabase?
                Schedulers.b(list, id, configuration, database)
            }
            1 -> {
                val viewData = b_3 as JSONObject
                val buttonText = c as String
                val predictionHelper = d as PredictionHelper
                val pathId = e as String
                val processedIds = PredictionHelper.processedIds
                // When CrashShield is disabled for PredictionHelper, the prediction is skipped
                // entirely.
                if (h2.CrashShield.isDisabled(PredictionHelper::class.java)) return
                try {
                    // A null app name throws NullPointerException; the Exception catch below
                    // swallows it, so no prediction happens.
                    val appName = ItemContentTypeFn.getAppName(AddressItemSuffixContent.getContext()) ?: throw NullPointerException("null cannot be cast to non-null type java.lang.String")
                    val lowerCase = appName.lowercase(Locale.getDefault())
                    val features = x1.FeatureExtractor.getDenseFeatures(lowerCase, viewData)
                    val textFeature = x1.FeatureExtractor.getTextFeature(buttonText, predictionHelper.screenName, lowerCase)
                    if (features != null) {
                        // The model is called with one-row batches holding one dense feature
                        // vector and one text feature, so element 0 is the label for that single
                        // row.
                        val predictedEvents = u1.ModelManager.predict(Task.MTML_APP_EVENT_PREDICTION, arrayOf(features), arrayOf(textFeature))
                        if (predictedEvents != null) {
                            val predictedEvent = predictedEvents[0]
                            // The label is stored under pathId for every result, including other,
                            // and only labels other than other are passed to
                            // processPredictedEvent.
                            x1.ResultCache.store(pathId, predictedEvent)
                            if (predictedEvent != "other") {
                                val processedIds2 = PredictionHelper.processedIds
                                unnamed.SdkCompanion.processPredictedEvent(predictedEvent, buttonText, features)
                            }
                        }
                    }
                } catch (exception: Exception) {
                    // prediction failures are ignored
                } catch (throwable: Throwable) {
                    // Only throwables that are not Exceptions, such as Errors, reach this handler,
                    // because the Exception catch above takes everything else.
                    h2.CrashShield.handleThrowable(PredictionHelper::class.java, throwable)
                }
            }
            2 -> {
                val scheduler = b_3 as b3.EventScheduler
                val transportContext = c as IndexedActionFunction
                val callback = d as ScheduleCallback
                val event = e as ChoiceSupportInitialAction
                val logger = b3.EventScheduler.logger
                val logger2 = b3.EventScheduler.logger
                try {
                    // The backend is looked up by name. A missing backend becomes an
                    // IllegalArgumentException that is passed to the callback, not thrown, and a
                    // successful schedule passes null.
                    val backend = scheduler.backendRegistry.get((transportContext as BackendContext).backendName)
                    val failure: Throwable?
                    if (backend == null) {
                        val format = String.format("Transport backend '%s' is not registered", (transportContext as BackendContext).backendName)
                        logger2.warning(format)
                        failure = IllegalArgumentException(format)
                    } else {
                        // The decorated event, not the original one, is what the critical section
                        // stores under the guard.
                        val decoratedEvent = (backend as v2.BackendImpl).decorate(event)
                        val guard = scheduler.guard
                        val criticalSection = androidx.transition.a_2(scheduler, transportContext, decoratedEvent, 3)
                        (guard as d3.StoreGuard).run(criticalSection)
                        failure = null
                    }
                    callback.onSchedule(failure)
                } catch (exception: Exception) {
                    logger2.warning("Error scheduling event " + exception.message)
                    callback.onSchedule(exception)
                }
            }
            3 -> {
                val holder = c as a7.DataHolder
                val sessionId = d as String?
                val map = e as Map<*, *>
                val list = b_3 as List<*>
                // The user id is written only when the atomic reference holds a non-null value,
                // and key data and rollouts only when they are non-empty, so empty data produces
                // no write.
                if ((holder.userIdReference as AtomicMarkableReference<*>).reference as String? != null) {
                    (holder.writer as w6.MetadataWriter).writeUserId(sessionId, (holder.userIdReference as AtomicMarkableReference<*>).reference as String?)
                }
                if (!map.isEmpty()) {
                    (holder.writer as w6.MetadataWriter).writeKeyData(sessionId, map, false)
                }
                if (!list.isEmpty()) {
                    (holder.writer as w6.MetadataWriter).writeRollouts(sessionId, list)
                }
            }
            4 -> {
                // Forwards the four slots in order to the conversation events handler; branch 4
                // does nothing else.
                ConversationUtsEventsHandler.a(b_3 as ConversationUtsEventsHandler?, c as SalesIQChat?, d as String?, e as String?)
            }
            else -> {
                // Any selector other than 0 to 4 falls through to this call, so an unknown number
                // runs the last job rather than failing.
                LiveChatUtil.e(b_3 as String?, c as SalesIQListener?, d as String?, e as SIQVisitor?)
            }
        }
    }
}
