/*
 * Runs one of thirty startup steps against a StateNode, picked by the index given at construction.
 * Each step binds a channel on the store by a string key and then either passes the bound channel
 * to Helpers.emitEvent with a fixed number or calls update on it with a new ModelMapper or
 * callback object. Step 0 first clears message notifications through the store's MessageStore
 * service and is the only step that binds two channels. Every branch returns Unit.INSTANCE, so the
 * object fits wherever a Kotlin no-argument function is expected.
 */
package app.bootstrap;

import app.core2.MessageStore;
import app.core2.NotificationController;

import analytics.ResultCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import ua.com.soltetec.MainActivity;

import app.core3.ActionKeys;
import app.core3.ModelMapper;
import app.core3.RootComponentBuilder;

import app.loyalty.purchase.Helpers;
import app.menu.MenuComponentBuilder;
import app.contactinfo.ContactInfoFeature;
import app.orders.share.AlertPassengersCountBuilder;
import app.neworder.NewOrderBuilder;
import app.orders.OrdersManagerBuilder;
import app.quiz.RemoteQuizFeature;
import app.mvi.StateNode;

public final class StartupActions implements Function0 {

    /**
     * Picks the branch in invoke: values 0 to 28 each have their own case, and every other value,
     * negative ones included, falls to the default branch.
     */
    public final int caseIndex;
    /**
     * The state node whose services and channels every branch uses; a null store fails with a
     * NullPointerException at the first bindChannel or getService call.
     */
    public final StateNode store;

    /**
     * The store comes first and the index second here, the reverse of the order in which the
     * fields are set.
     */
    public StartupActions(StateNode store, int caseIndex) {
        this.caseIndex = caseIndex;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        Unit result;

        // Example: new StartupActions(store, 23).invoke() binds the chan_fcm_token key and emits
        // event 8, while index 0 binds the same key but updates it with a d_2 object built with
        // 28.
        switch (caseIndex) {

            case 0: {
                int stateDefault = MainActivity.STATE_DEFAULT;

                // The service is looked up by its Kotlin class and then cast twice, so the
                // returned object must be both a MessageStore and a NotificationController or a
                // ClassCastException is thrown.
                Object messagesObj = store.getService(
                    Reflection.getOrCreateKotlinClass(MessageStore.class));
                MessageStore messageStore = (MessageStore) messagesObj;
                NotificationController notificationController = (NotificationController) messageStore;

                // Notifications are cleared before either channel is touched, so a null service
                // throws here before any channel update happens.
                notificationController.removeMessageNotifications();

                // The second argument of bindChannel is null in every branch of this switch.
                store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token", null).update(new androidx.work.impl.utils.d_2(28));
                // The unauthorized channel is updated with a ResultCallback built with 1, the
                // second of the two channels this step binds.
                store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_unauthorized", null).update(new ResultCallback(1));

                result = Unit.INSTANCE;
                return result;
            }

            case 1: {
                String string = RootComponentBuilder.notificationModelKey;

                // ModelMapper arguments 0 to 7 each appear in exactly one branch of this switch;
                // this branch pairs 0 with the user channel.
                store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_user", null).update(new ModelMapper(0));

                result = Unit.INSTANCE;
                return result;
            }

            case 2: {
                String string = RootComponentBuilder.notificationModelKey;

                // emitEvent takes the event number first and the bound channel second; no event
                // number is repeated across the branches of this switch.
                Helpers.emitEvent(17, store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_app_feedback_dialog_showed", null));

                result = Unit.INSTANCE;
                return result;
            }

            case 3: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(13, store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_order_chats", null));

                result = Unit.INSTANCE;
                return result;
            }

            case 4: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(16, store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_loyalty_program_info", null));

                result = Unit.INSTANCE;
                return result;
            }

            case 5: {
                String string = RootComponentBuilder.notificationModelKey;

                // The settings channel is keyed by a string literal rather than a shared constant
                // and is updated with ModelMapper(1).
                store.bindChannel("ClientSettings_key", null).update(new ModelMapper(1));

                result = Unit.INSTANCE;
                return result;
            }

            case 6: {
                String string = RootComponentBuilder.notificationModelKey;

                // Event 26 goes to the ActionKeys comments key, whereas case 11 sends event 22 to
                // its own literal key.
                Helpers.emitEvent(26, store.bindChannel(ActionKeys.commentsHistoryKey, null));

                result = Unit.INSTANCE;
                return result;
            }

            case 7: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(14, store.bindChannel(ActionKeys.sheetOrdersKey, null));

                result = Unit.INSTANCE;
                return result;
            }

            case 8: {
                String string = RootComponentBuilder.notificationModelKey;

                // The sheet key gets ModelMapper(7), the highest mapper argument used in this
                // switch.
                store.bindChannel(ActionKeys.sheetKey, null).update(new ModelMapper(7));

                result = Unit.INSTANCE;
                return result;
            }

            case 9: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(12, store.bindChannel("STATIC_PREFIX_UserProfileComponent_old_email", null));

                result = Unit.INSTANCE;
                return result;
            }

            case 10: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(6, store.bindChannel(MenuComponentBuilder.preloadedDiscountKey, null));

                result = Unit.INSTANCE;
                return result;
            }

            case 11: {
                String string = RootComponentBuilder.notificationModelKey;

                // This literal is separate from ActionKeys.commentsHistoryKey used in case 6.
                Helpers.emitEvent(22, store.bindChannel("STATIC_PREFIX_ORDER_COMMENT_BUILDER_comments_history", null));

                result = Unit.INSTANCE;
                return result;
            }

            case 12: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(5, store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_saved_notifications", null));

                result = Unit.INSTANCE;
                return result;
            }

            case 13: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(11, store.bindChannel(ContactInfoFeature.chanContactsHistoryKey, null));

                result = Unit.INSTANCE;
                return result;
            }

            case 14: {
                String string = RootComponentBuilder.notificationModelKey;

                // This literal passengers key receives event 15, while case 15 updates the
                // AlertPassengersCountBuilder key with ModelMapper(6).
                Helpers.emitEvent(15, store.bindChannel("STATIC_PREFIX_IxdaLinBuilder_passengers", null));

                result = Unit.INSTANCE;
                return result;
            }

            case 15: {
                String string = RootComponentBuilder.notificationModelKey;

                store.bindChannel(AlertPassengersCountBuilder.PASSENGERS_COUNT_KEY, null).update(new ModelMapper(6));

                result = Unit.INSTANCE;
                return result;
            }

            case 16: {
                String string = RootComponentBuilder.notificationModelKey;

                // The new-order settings key from NewOrderBuilder is updated with ModelMapper(3)
                // rather than given an event.
                store.bindChannel(NewOrderBuilder.newOrderSettingsKey, null).update(new ModelMapper(3));

                result = Unit.INSTANCE;
                return result;
            }

            case 17: {
                String string = RootComponentBuilder.notificationModelKey;

                // Both OrdersManagerBuilder keys receive events: 23 for the add-tips orders here
                // and 21 for the payment links in case 18.
                Helpers.emitEvent(23, store.bindChannel(OrdersManagerBuilder.ADD_TIPS_ORDERS_KEY, null));

                result = Unit.INSTANCE;
                return result;
            }

            case 18: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(21, store.bindChannel(OrdersManagerBuilder.PAYMENT_LINKS_KEY, null));

                result = Unit.INSTANCE;
                return result;
            }

            case 19: {
                String string = RootComponentBuilder.notificationModelKey;

                // The payment key is updated with ModelMapper(2); the flow, proposal and response
                // keys in the next branches also come from ActionKeys.
                store.bindChannel(ActionKeys.paymentKey, null).update(new ModelMapper(2));

                result = Unit.INSTANCE;
                return result;
            }

            case 20: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(7, store.bindChannel(ActionKeys.flowKey, null));

                result = Unit.INSTANCE;
                return result;
            }

            case 21: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(28, store.bindChannel(ActionKeys.proposalKey, null));

                result = Unit.INSTANCE;
                return result;
            }

            case 22: {
                String string = RootComponentBuilder.notificationModelKey;

                store.bindChannel(ActionKeys.responseKey, null).update(new ModelMapper(5));

                result = Unit.INSTANCE;
                return result;
            }

            case 23: {
                String string = RootComponentBuilder.notificationModelKey;

                // Same chan_fcm_token literal as case 0, but this branch emits event 8 instead of
                // calling update and leaves notifications alone.
                Helpers.emitEvent(8, store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_fcm_token", null));

                result = Unit.INSTANCE;
                return result;
            }

            case 24: {
                String string = RootComponentBuilder.notificationModelKey;

                // Uses ActionKeys.tipsOrdersKey with ModelMapper(4), not the OrdersManagerBuilder
                // add-tips key that case 17 binds.
                store.bindChannel(ActionKeys.tipsOrdersKey, null).update(new ModelMapper(4));

                result = Unit.INSTANCE;
                return result;
            }

            case 25: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(20, store.bindChannel(RemoteQuizFeature.answeredQuizzesKey, null));

                result = Unit.INSTANCE;
                return result;
            }

            case 26: {
                String string = RootComponentBuilder.notificationModelKey;

                // This key and the news cache key in case 27 are literals without the
                // STATIC_PREFIX start that most other literal keys here carry.
                Helpers.emitEvent(25, store.bindChannel("chan_loyalty_program_nps", null));

                result = Unit.INSTANCE;
                return result;
            }

            case 27: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(24, store.bindChannel("menu.news.NewsBuilder_news_cache", null));

                result = Unit.INSTANCE;
                return result;
            }

            case 28: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(10, store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_activated_promo_codes_notifications", null));

                result = Unit.INSTANCE;
                return result;
            }

            // Reached for index 29 and for any value outside 0 to 28, so an out-of-range index
            // emits event 29 to the favourite places channel instead of failing.
            default: {
                String string = RootComponentBuilder.notificationModelKey;

                Helpers.emitEvent(29, store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_channel_favourite_places", null));

                result = Unit.INSTANCE;
                return result;
            }
        }
    }
}
