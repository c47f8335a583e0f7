/*
 * Turns one integer index into a callable reference that forwards a single argument to a
 * driver-wait screen handler. Each instance is built with a bound receiver and an index,
 * `dispatchUnit`. `invoke` uses that index to pick the cast for the argument, the cast for the
 * receiver and the method to call. Receivers can be a `DriverWaitComponent`, a `DriverWaitView` or
 * a `MapOverlayGameController`, and the index alone decides which one the receiver must be. The
 * companion's lookup tables give the reference's owner class, name and signature for the same
 * index, but `invoke` never reads them.
 */
package driverwait

import analytics.AnalyticsTracker
import android.content.Intent
import android.net.Uri
import updates.AppUpdateStatus
import app.storage2.CalendarUtils
import app.compose.shapes.Output
import app.feedback.FeedbackOut
import comments.CommentOutput
import game.GameFunctions
import app.mapoverlay.ImageClickedState
import app.mapoverlay.ImageEvent
import app.mapoverlay.ImageHiddenState
import app.mapoverlay.MapOverlayGameController
import app.mapoverlay.MapOverlayGameService
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.random.Random
import app.core3.MainAction
import app.mvi.Channel2 as CopyableStateHolder
import app.mvi.ViewBinder
import comments.CommentOutput as CommentsOutput
import app.orderoptions.OrderOptionsOut
import app.ui.sheet.PaymentLinkOut
import app.compose.ui.OrderPaymentsOut
import app.base.PredictionInput
import driverreviews.DriverReviewsOut
import app.orders.share.OrderShare
import app.helpdesk.chat.HelpdeskChatOut
import app.compose.layout.FieldUpdateOut
import ua.com.soltetec.components.common.game.MapOverlayGameOptions
import ua.com.soltetec.components.orders.accepted.DriverWaitComponent
import ua.com.soltetec.components.orders.accepted.DriverWaitView
import ua.com.soltetec.models.CitySelection
import ua.com.soltetec.models.Estimate
import ua.com.soltetec.models.MessageCount
import ua.com.soltetec.models.User
import ua.com.soltetec.models.loyalty.LoyaltyProgramInfo
import ua.com.soltetec.models.order.Order
import ua.com.soltetec.models.order.OrderUpdates
import app.orders.updates.Output as UpdatesOutput

/**
 * Presents itself to callers as an ordinary one-argument function, with arity 1 passed to
 * `FunctionReferenceImpl`. The receiver and the index are fixed at construction, and
 * `dispatchUnit` is a plain JVM field that every branch below reads. The receiver's runtime type
 * must match what the index expects, or the casts in `invoke` throw `ClassCastException` when the
 * reference is called.
 */
class DriverWaitFunctionAdapter(receiver: Any?, @JvmField val dispatchUnit: Int) :
    FunctionReferenceImpl(1, receiver, ownerOf(dispatchUnit), nameOf(dispatchUnit), signatureOf(dispatchUnit), 0),
    Function1<Any?, Any?> {

    /**
     * Handles the four indices whose argument is `Unit`. Indices 11, 16 and 17 each go to their
     * own component method. Every other index that reaches this method lands on
     * `onPlaceEditorOut`, and from `invoke` that means only index 20.
     */
    fun unitAction(unit: Unit) {
        when (this.dispatchUnit) {
            11 -> (this.receiver as DriverWaitComponent).screenCaptureStateAction(unit)
            16 -> (this.receiver as DriverWaitComponent).onChatWithDriverOut(unit)
            17 -> (this.receiver as DriverWaitComponent).onChoiceSupportOut(unit)
            else -> (this.receiver as DriverWaitComponent).onPlaceEditorOut(unit)
        }
    }

    /**
     * Shares two indices that both take an `Order`. Index 6 passes the order to the component as
     * the new active order. Any other index, which from `invoke` means 27, treats the receiver as
     * the view and shares the order instead.
     */
    fun dispatchOrder(order: Order) {
        when (this.dispatchUnit) {
            6 -> (this.receiver as DriverWaitComponent).onActiveOrderChanged(order)
            else -> {
                // Builds the share intent and starts it with the view's own context, so sharing
                // only works while that view has a usable context.
                val view = this.receiver as DriverWaitView
                view.context.startActivity(OrderShare.createShareIntent(view.context, order))
            }
        }
    }

    /**
     * Casts the argument to the type the index expects before each call, so a wrong argument type
     * fails at once with `ClassCastException`. The reference's result is `Unit` on every branch
     * that completes.
     */
    override fun invoke(o: Any?): Any? {
        val index = this.dispatchUnit
        when (index) {
            0 -> (this.receiver as DriverWaitComponent).onFeedbackAlertOut(o as FeedbackOut)
            1 -> (this.receiver as DriverWaitComponent).onFeedbackCommentOut(o as CommentOutput)
            2 -> (this.receiver as DriverWaitComponent).onOrderPaymentsOut(o as OrderPaymentsOut)
            3 -> (this.receiver as DriverWaitComponent).onPaymentLinksOut(o as PaymentLinkOut)
            4 -> (this.receiver as DriverWaitComponent).onFeatureDescriptionOut(o as Output)
            5 -> (this.receiver as DriverWaitComponent).onEstimateChanged(o as Estimate)
            // Goes through `dispatchOrder`, and that method's branch for 6 sends the order to
            // `onActiveOrderChanged` on the component.
            6 -> dispatchOrder(o as Order)
            7 -> (this.receiver as DriverWaitComponent).onBlackListCommentOut(o as FieldUpdateOut)
            8 -> (this.receiver as DriverWaitComponent).onOrderUpdatesChanged(o as Array<OrderUpdates>)
            9 -> (this.receiver as DriverWaitComponent).openChatWithId((o as Number).toLong())
            // The inner `when` looks at the same index, which is 10 here, so this branch always
            // calls `onMainAction` on the component.
            10 -> {
                val mainAction = o as MainAction
                when (index) {
                    10 -> (this.receiver as DriverWaitComponent).onMainAction(mainAction)
                    else -> (this.receiver as DriverWaitView).handleMainAction(mainAction)
                }
            }
            // Indices 11, 16, 17 and 20 all funnel through `unitAction`, which picks the target
            // method by index again.
            11 -> unitAction(o as Unit)
            // Runs the map-overlay game logic directly on the controller instead of forwarding to
            // a single method.
            12 -> {
                val event = o as ImageEvent
                val controller = this.receiver as MapOverlayGameController
                // Clears any alert still bound from an earlier event before a new prize or
                // prediction alert can be bound, so two alerts never stack.
                val hideSignal = controller.pendingAlert
                if (hideSignal != null) {
                    hideSignal.unbind()
                }
                when (event) {
                    ImageClickedState.INSTANCE -> {
                        // A single `Random.Default` instance supplies both the prize roll and the
                        // later pick of a prediction.
                        val random = Random.Default
                        val prizeValue = random.nextFloat()
                        val gameOptions = controller.chanMapOverlayGameOptions
                        // Reads the current game options to check whether the stored last prize
                        // win date falls on today. A win today blocks a second prize.
                        val wonToday = CalendarUtils.isToday((gameOptions.value as MapOverlayGameOptions).lastPrizeWinDate)
                        MapOverlayGameController.logDebug(
                            "Image clicked. Prize value is $prizeValue. " +
                                (if (wonToday) "Prize won today." else "Prize NOT won today.")
                        )
                        // A missing prize chance becomes 0. Because `nextFloat` returns a value in
                        // [0, 1) and is never below 0, a missing chance means no prize is ever
                        // given.
                        val prizeChance = controller.diaryOptions.prizeChance ?: 0.0f
                        val citySelectionState = controller.stateCity
                        val userState = controller.stateUser
                        // For example, with a prize chance of 0.1, a roll of 0.05 and no win
                        // today, the prize path runs. A roll of 0.5, or any roll on a day already
                        // won, takes the prediction path.
                        if (prizeValue < prizeChance && !wonToday) {
                            // Updates the stored game options through `GameFunctions(4)` before
                            // the prize alert is shown.
                            gameOptions.update(GameFunctions(4))
                            controller.prizeAlert.bind(Unit)
                            // Reads the current user and city selection from their state holders
                            // so the analytics event can carry phone, name, city id and order id.
                            val user = (userState as CopyableStateHolder<Any>).value as User
                            val citySelection = (citySelectionState as CopyableStateHolder<Any>).value as CitySelection
                            val phone = user.phone
                            val name = user.name
                            val city = citySelection.city
                            val order = controller.activeOrder
                            AnalyticsTracker.logEvent(
                                "xmas_game_result",
                                AnalyticsTracker.buildBundle(
                                    "user_phone" to phone.fullNumber(),
                                    "user_name" to name,
                                    "city_id" to city.id,
                                    "result" to "prize",
                                    "order_id" to order.id
                                ),
                                "XmasGame"
                            )
                        } else {
                            // Picks one prediction text uniformly at random from a fixed list,
                            // using the same `Random` as the prize roll.
                            val prediction = listOf(
                                "Смикає водія за косички 😊",
                                "Скажіть водію/водійці, хай теж посміється 😊",
                                "В CityRide як на перший дзвоник 😊",
                                "Не крутіться весь час на задньому сидінні 😊",
                                "Не ловіть ґав по сторонах 😊",
                                "Знову дивитеся у вікно, а не в книжку 😊",
                                "А хто тут домашку не зробив? 😊",
                                "Кого викликати сьогодні? 😊",
                                "Прибираємо гаджети, дістаємо подвійні листочки 😊",
                                "Портфель у багажник поставили? 😊",
                                "Завтра з батьками в CityRide 😊",
                                "Зізнавайтеся, гралися дверима? 😊",
                                "Спочатку Ви працюєте на рейтинг, а потім рейтинг на Вас 😊",
                                "На завтра вже готова аплікація? 😊",
                                "Тихий пасажир – завжди відмінник 😊",
                                "А хто тут у нас  уважний і чемний всю поїздку 😊",
                                "Уважно перевіряє кожне замовлення. Розумничка 😊",
                                "А пам’ятаєте, як звати Вашого першого водія/водійку? 😊",
                                "Ви наша зірочка 😊",
                                "Відмінника видно за рейтингом 😊",
                                "5 зірочок за гарну поведінку 😊",
                                "Постійно підказує водіям маршрут 😊",
                                "Просився/лася вийти посеред маршруту 😊",
                                "Під'їдає цукерки на задньому сидінні 😊",
                                "Возить кота під кофтою 😊",
                                "Заслужив/ла похвальну грамоту за поїздку 😊",
                                "Прийшов/ла без змінного взуття 😊",
                                "Малює пальцями по склу – гарно 😊",
                                "Жбурляє рюкзак у багажник. Енерджайзер 😊",
                                "Спить під час поїздки і всю дорогу не слухає водія 😊",
                                "Знає на пам’ять маршрут поїздки 😊",
                                "Постійно забуває аудіоколонку в машині 😊",
                                "Ловить шазамом треки водія з-під сидіння",
                                "Влаштував/ла солодкий стіл для друзів в авто 😊",
                                "Сідає з ногами на сидіння 😊",
                                "Ділиться з водійкою бабусиними пиріжками 😊",
                                "Не забувайте стіни рідного сервісу. Повертайтеся до нас ще 😊",
                                "Лякає водія Лабубу 😊",
                                "Хто тут планує стати старостою класу цього року? 😊",
                                "А хто обіцяв не запізнюватися на першу  поїздку? 😊",
                                "Не малюйте крейдою на сидінні, це не дошка! 😊",
                                "Відмінно склав(ла) тест на гарний настрій 😊",
                                "Хотів/ла вчитися на відмінно, але любов до поїздок сильніша 😊",
                                "Має талант до імпровізації, особливо за кермом 😊",
                                "Каже, складає тести на відмінно, бо їсть мамин борщ зранку 😊",
                                "Постійно малює машинки в підручниках, каже, що серцю не накажеш 😊",
                                "Часто їздить на уроки в таксі – заздрить навіть директор 😊",
                                "Впевнено відповідав/ла на запитання водія, але не на ті, що треба 😊",
                                "Фантазія розвинена настільки, що водій вже не впевнений, чи він водій 😊",
                                "Писав/ла диктант – жодної помилки у слові карбюратор 😊"
                            ).random(random)
                            // Shows the chosen text through the prediction alert, wrapped in
                            // `PredictionInput`.
                            controller.predictionAlert.bind(PredictionInput(prediction))
                            // Collects the same user, city and order fields as the prize path. The
                            // logged event differs only in its `result` value, `prediction` here
                            // and `prize` there.
                            val user = (userState as CopyableStateHolder<Any>).value as User
                            val citySelection = (citySelectionState as CopyableStateHolder<Any>).value as CitySelection
                            val phone = user.phone
                            val name = user.name
                            val city = citySelection.city
                            val order = controller.activeOrder
                            AnalyticsTracker.logEvent(
                                "xmas_game_result",
                                AnalyticsTracker.buildBundle(
                                    "user_phone" to phone.fullNumber(),
                                    "user_name" to name,
                                    "city_id" to city.id,
                                    "result" to "prediction",
                                    "order_id" to order.id
                                ),
                                "XmasGame"
                            )
                        }
                    }
                    // When the image is hidden, the controller is told to stop showing it. Any
                    // earlier pending alert has already been unbound above.
                    ImageHiddenState.INSTANCE -> {
                        MapOverlayGameController.logDebug("Image hid")
                        controller.setImageVisible(false)
                    }
                }
            }
            13 -> (this.receiver as DriverWaitComponent).onCommentOut(o as CommentsOutput)
            14 -> (this.receiver as DriverWaitComponent).onDriverReviewsOut(o as DriverReviewsOut)
            15 -> (this.receiver as DriverWaitComponent).onSupportOut(o as HelpdeskChatOut)
            // Indices 16 and 17 reach `unitAction` the same way 11 does, and each selects its own
            // component method there.
            16 -> unitAction(o as Unit)
            17 -> unitAction(o as Unit)
            18 -> (this.receiver as DriverWaitComponent).onConfirmUpdatesOut(o as UpdatesOutput)
            19 -> (this.receiver as DriverWaitComponent).onOrderOptionsOut(o as OrderOptionsOut)
            20 -> unitAction(o as Unit)
            // Indices 21 to 23 only check the argument's type and then refresh the same badge on
            // the view. The message count, update status or loyalty info itself is not passed
            // along.
            21 -> {
                o as MessageCount
                (this.receiver as DriverWaitView).updateOrdersChangedBadge()
            }
            22 -> {
                o as AppUpdateStatus
                (this.receiver as DriverWaitView).updateOrdersChangedBadge()
            }
            23 -> {
                o as LoyaltyProgramInfo
                (this.receiver as DriverWaitView).updateOrdersChangedBadge()
            }
            // Indices 24 and 25 hand their view models straight to the view's render methods.
            24 -> (this.receiver as DriverWaitView).render(o as OrderViewModel)
            25 -> (this.receiver as DriverWaitView).renderTimers(o as TimersViewModel)
            // Opens the phone dialer for the driver or for support.
            26 -> {
                val makeCallModel = o as MakeCallModel
                val view = this.receiver as DriverWaitView
                val driverPhone = makeCallModel.makeCallDriver
                // A driver phone wins whenever it is present and is prefixed with `tel:`. For
                // example, a driver phone of 123 gives the string `tel:123`.
                val uriString = if (driverPhone != null) {
                    "tel:" + driverPhone
                } else {
                    // Without a driver phone, the support value is read as a string resource id
                    // through the view's context and used as the URI text as it is. With neither
                    // value present, the URI string is empty.
                    val supportPhoneRes = makeCallModel.makeCallSupport
                    if (supportPhoneRes != null) view.context.getString(supportPhoneRes) else ""
                }
                // Any exception thrown while parsing the URI or starting the dial activity is
                // caught and dropped, so a failed call attempt never reaches the caller.
                try {
                    val intent = Intent("android.intent.action.DIAL", Uri.parse(uriString))
                    // Sets `FLAG_ACTIVITY_NEW_TASK` so the dial activity can start from the view's
                    // context even when that context is not an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    view.context.startActivity(intent)
                } catch (e: Exception) {
                    // Failures to open the dialer are ignored
                }
            }
            // Index 27 reaches the branch of `dispatchOrder` that is not 6, so the order is shared
            // from the view.
            27 -> dispatchOrder(o as Order)
            // Hands the sheet effect to the view.
            28 -> (this.receiver as DriverWaitView).handleSheetAction(o as DriverWaitEffect)
            else -> {
                // Covers index 29 and any index without its own branch. The inner `when` never
                // sees 10 here, so these always call `handleMainAction` on the view.
                val mainAction2 = o as MainAction
                when (index) {
                    10 -> (this.receiver as DriverWaitComponent).onMainAction(mainAction2)
                    else -> (this.receiver as DriverWaitView).handleMainAction(mainAction2)
                }
            }
        }
        // Returns `Unit` after every dispatch, because `Function1` requires `invoke` to return a
        // value.
        return Unit
    }

    companion object {
        // Owner class, name and JVM signature of the member each index refers to
        private fun ownerOf(index: Int): Class<*> = when (index) {
            // Index 12 reports the game service as owner, indices 21 through 29 report the view,
            // and every other index, including ones outside 0 to 29, reports the component.
            12 -> MapOverlayGameService::class.java
            in 21..29 -> DriverWaitView::class.java
            else -> DriverWaitComponent::class.java
        }

        /**
         * Gives the member name reported for each index. Index 0 and any unlisted index fall back
         * to `onFeedbackAlertOut`.
         */
        private fun nameOf(index: Int): String = when (index) {
            1 -> "onChildFeedbackOut"
            2 -> "onPaymentMethodSelected"
            3 -> "onPaymentLinksAlertOut"
            4 -> "onFeatureDescriptionOut"
            5 -> "onEstimateChanged"
            6 -> "onActiveOrderChanged"
            7 -> "onBlackListOut"
            8 -> "onOrderUpdates"
            9 -> "onOpenOrderChatById"
            10 -> "onMainAction"
            11 -> "onScreenCapture"
            12 -> "onGameComponentOut"
            13 -> "onCommentEdited"
            14 -> "onFeedbackOut"
            15 -> "onSupportOut"
            16 -> "onChatWithDriverOut"
            17 -> "onChoiceSupportOut"
            18 -> "onConfirmUpdatesAlertOut"
            19 -> "onOrderOptionSelected"
            20 -> "onEditPlaces"
            21 -> "onNewMessages"
            22 -> "onInAppUpdates"
            23 -> "onLoyaltyProgramInfoUpdated"
            24 -> "onRender"
            25 -> "renderTimers"
            26 -> "makeCall"
            27 -> "shareOrder"
            28 -> "onComponentAction"
            29 -> "onMainAction"
            else -> "onFeedbackAlertOut"
        }

        /**
         * Gives the JVM method signature for each index, in the same order as `nameOf`. Each
         * signature repeats its name and ends in `V`, meaning the method returns void. Index 0 and
         * any unlisted index fall back to the feedback-alert signature.
         */
        private fun signatureOf(index: Int): String = when (index) {
            1 -> "onChildFeedbackOut(Lua/com/soltetec/components/orders/accepted/feedback/comment/FeedbackCommentComponent\$Out;)V"
            2 -> "onPaymentMethodSelected(Lua/com/soltetec/components/orders/accepted/updates/payment/OrderPaymentsComponent\$Out;)V"
            3 -> "onPaymentLinksAlertOut(Lua/com/soltetec/components/orders/accepted/payment/PaymentLinksComponent\$Out;)V"
            4 -> "onFeatureDescriptionOut(Lua/com/soltetec/components/common/description/FeatureDescriptionComponent\$Out;)V"
            5 -> "onEstimateChanged(Lua/com/soltetec/models/Estimate;)V"
            6 -> "onActiveOrderChanged(Lua/com/soltetec/models/order/Order;)V"
            7 -> "onBlackListOut(Lua/com/soltetec/components/common/text/UpdateTextFieldComponent\$Out;)V"
            8 -> "onOrderUpdates([Lua/com/soltetec/models/order/OrderUpdates;)V"
            9 -> "onOpenOrderChatById(J)V"
            10 -> "onMainAction(Lua/com/soltetec/components/MainComponent\$MainAction;)V"
            11 -> "onScreenCapture(Lkotlin/Unit;)V"
            12 -> "onGameComponentOut(Lua/com/soltetec/components/common/game/MapOverlayGameComponent\$Out;)V"
            13 -> "onCommentEdited(Lua/com/soltetec/components/orders/create/comment/OrderCommentComponent\$Out;)V"
            14 -> "onFeedbackOut(Lua/com/soltetec/components/orders/accepted/driver/reviews/DriverReviewsComponent\$Out;)V"
            15 -> "onSupportOut(Lua/com/soltetec/components/menu/support/HelpdeskChatComponent\$Out;)V"
            16 -> "onChatWithDriverOut(Lkotlin/Unit;)V"
            17 -> "onChoiceSupportOut(Lkotlin/Unit;)V"
            18 -> "onConfirmUpdatesAlertOut(Lua/com/soltetec/components/orders/accepted/updates/ConfirmUpdatesAlertComponent\$Out;)V"
            19 -> "onOrderOptionSelected(Lua/com/soltetec/components/orders/create/orderoptions/OrderOptionsComponent\$Out;)V"
            20 -> "onEditPlaces(Lkotlin/Unit;)V"
            21 -> "onNewMessages(Lua/com/soltetec/models/MessageCount;)V"
            22 -> "onInAppUpdates(Lcom/ua/soltetec/services/appupdate/AppUpdateService\$Status;)V"
            23 -> "onLoyaltyProgramInfoUpdated(Lua/com/soltetec/models/loyalty/LoyaltyProgramInfo;)V"
            24 -> "onRender(Lua/com/soltetec/components/orders/accepted/DriverWaitComponent\$ViewModel;)V"
            25 -> "renderTimers(Lua/com/soltetec/components/orders/accepted/DriverWaitComponent\$TimersViewModel;)V"
            26 -> "makeCall(Lua/com/soltetec/components/orders/accepted/DriverWaitComponent\$MakeCallModel;)V"
            27 -> "shareOrder(Lua/com/soltetec/models/order/Order;)V"
            28 -> "onComponentAction(Lua/com/soltetec/components/orders/accepted/DriverWaitComponent\$ComponentAction;)V"
            29 -> "onMainAction(Lua/com/soltetec/components/MainComponent\$MainAction;)V"
            else -> "onFeedbackAlertOut(Lua/com/soltetec/components/orders/accepted/feedback/FeedbackAlertComponent\$Out;)V"
        }
    }
}
