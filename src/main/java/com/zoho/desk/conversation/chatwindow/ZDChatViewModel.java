/*
 * Holds the chat window's state for one chat and department. On construction it subscribes to the
 * data source's message stream and last-chats stream, running the queries on the io scheduler and
 * handling results on the main thread. Message lists flow into messages. When the newest
 * last-chats entry has a chat flagged submitted, that chat is written back through the data source
 * and its message may then become latestMessage. Each write method wraps one data-source call in a
 * Completable with its own short-lived CompositeDisposable, which is released on completion, while
 * the shared disposables field is disposed in onCleared.
 */
package com.zoho.desk.conversation.chatwindow;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDResourceUtil;
import com.zoho.desk.conversation.util.ZDUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.internal.operators.flowable.FlowableOnBackpressureLatest;

public class ZDChatViewModel extends ViewModel {

    /**
     * Package-private so the nested Runnables can reach it as viewModel.dataSource for their
     * io-thread writes.
     */
    final ZDChatLocalDataSource dataSource;
    private final String chatId;
    private final String departmentId;
    /**
     * Holds the two long-lived stream subscriptions made in the constructor; onCleared disposes it
     * so both streams stop when the view model is cleared.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Receives a fresh ArrayList per emission, so observers never share a list instance with the
     * data source or with an earlier value.
     */
    public MutableLiveData<ArrayList<ZDMessage>> messages = new MutableLiveData<>();
    /**
     * Set only by SubmittedChatCompleteAction after a submitted chat has been written back; it
     * stays null until the first such write completes.
     */
    MutableLiveData<ZDMessage> latestMessage = new MutableLiveData<>();
    public long lastChatId = -1;

    /**
     * Both subscriptions start here, so the streams are live as soon as the view model exists;
     * chatId and departmentId are passed unchanged to both queries.
     */
    public ZDChatViewModel(ZDChatLocalDataSource dataSource, String chatId, String departmentId) {
        this.dataSource = dataSource;
        if(!disposables.isDisposed())disposables.dispose();
        this.chatId = chatId;
        this.departmentId = departmentId;
        // The field is replaced before the subscriptions below are added, so both land in a
        // container that is not disposed.
        disposables = new CompositeDisposable();
        // Each emission replaces messages with a copy of the whole list. Errors from this stream
        // are logged.
        disposables.add(dataSource.getMessages(chatId, departmentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                // The raw Consumer receives Object, so the list is cast unchecked; anything thrown
                // here is handed by the lambda subscriber to the error consumer below.
                List<ZDMessage> messages = (List<ZDMessage>) o;
                ZDChatViewModel.this.messages.postValue(new ArrayList<>(messages));
            }
        }, new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                ZDUtil.logger.log("Unable to load messages: " + throwable);
            }
        }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE));

        // getLastChats is wrapped in FlowableOnBackpressureLatest before subscribing, and LastChatsConsumer handles each
        // emitted list.
        disposables.add(new FlowableOnBackpressureLatest(dataSource.getLastChats(chatId, departmentId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new LastChatsConsumer(this), new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                ZDUtil.logger.log("Unable to load last chats: " + throwable);
            }
        }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE));
    }

    @Override
    public void onCleared() {
        super.onCleared();
        // Disposing cancels both constructor subscriptions, so neither consumer posts into this
        // view model after it is cleared.
        if(!disposables.isDisposed())disposables.dispose();
    }

    /**
     * Wraps the single chat in a one-element list so it takes the same path as addChatWithLayouts;
     * layoutList is passed through unchanged.
     */
    public final void addChat(ZDChat chat,  ArrayList<ZDLayoutDetail> layoutList){
        ArrayList<ZDChat> chatList = new ArrayList<>();
        chatList.add(chat);
        addChatWithLayouts(chatList, layoutList);
    }

    /**
     * Inserts chats without layouts. Unlike the other two write methods, the second scheduler call
     * here takes Schedulers.io() rather than the main thread.
     */
    public final void insertChats2(final ArrayList<ZDChat> chats){
        // Local to this call, not the field, so onCleared does not cancel the insert; the
        // completion action below disposes it.
        final CompositeDisposable disposables = new CompositeDisposable();
        Completable completable = Completable.fromRunnable(new Runnable() {
            public void run() {
                dataSource.insertChats(chats);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

        // Completion is delivered on an io thread here, so this callback must not touch views.
        Disposable callbackCompletableObserver = completable.subscribe(new Action() {
            @Override
            public void run() throws Exception {
                if (!disposables.isDisposed()) {
                    disposables.dispose();
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object error) throws Exception{
                ZDUtil.logger.log("Unable to add chat");
            }
        });

        // If the insert already finished, add sees a disposed container and disposes the observer
        // at once; otherwise the completion action disposes the container later. On success,
        // either order ends with the subscription released.
        disposables.add(callbackCompletableObserver);
    }

    public final void addChatWithLayouts(final ArrayList<ZDChat> chats,  final ArrayList<ZDLayoutDetail> layoutList){
        // Both lists go to insertMessage in one call on the io thread; this per-call container is
        // released by the completion action, independent of the field.
        final CompositeDisposable disposables = new CompositeDisposable();
        Completable completable = Completable.fromRunnable(new Runnable() {
            public void run() {
                dataSource.insertMessage(chats, layoutList);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread());

        Disposable callbackCompletableObserver = completable.subscribe(new Action() {
            @Override
            public void run() throws Exception {
                if (!disposables.isDisposed()) {
                    disposables.dispose();
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object error) throws Exception{
                ZDUtil.logger.log("Unable to add chat");
            }
        });

        disposables.add(callbackCompletableObserver);
    }

    /**
     * failedMessage may be null, as the annotation allows; both values are handed to the data
     * source unchanged in a single call.
     */
    public final void deleteFailedMessage2(@Nullable final ZDMessage failedMessage, final ZDMessage message){
        final CompositeDisposable disposables = new CompositeDisposable();
        Completable completable = Completable.fromRunnable(new Runnable() {
            public void run() {
                dataSource.deleteFailedMessage(failedMessage, message);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        Disposable callbackCompletableObserver = completable.subscribe(new Action() {
            @Override
            public void run() throws Exception {
                if (!disposables.isDisposed()) {
                    disposables.dispose();
                }
            }
        }, new Consumer() {
            @Override
            public void accept(Object error) throws Exception{
                ZDUtil.logger.log("Unable to delete failed message");
            }
        });

        disposables.add(callbackCompletableObserver);
    }

    /**
     * Stores a received time-zone list in the static ZDResourceUtil.timeZoneList, which is not
     * tied to any one view model; an empty list is ignored, so an earlier non-empty list stays in
     * place.
     */
    static final class TimeZoneListConsumer implements Consumer {

        final ZDChatViewModel viewModel;

        public TimeZoneListConsumer(ZDChatViewModel chatViewModel){
            this.viewModel = chatViewModel;
        }
        @Override
        public void accept(Object o) throws Exception {
            List zdTimezone = (List) o;
            if(!zdTimezone.isEmpty()){
                ZDResourceUtil.timeZoneList = zdTimezone;
            }
        }
    }

    /**
     * Write run on the io scheduler for ZDChatWindow.createTemporaryViewData: stores the temporary
     * copy's chat, so the list shows it until the real message arrives.
     */
    static final class TemporaryChatInsert implements Runnable {

        final ZDChatViewModel viewModel;
        final ZDMessage message;

        public TemporaryChatInsert(ZDChatViewModel chatViewModel, ZDMessage message) {
            this.viewModel = chatViewModel;
            this.message = message;
        }

        @Override
        public void run() {
            // Only the message's chat is inserted, not the message object itself.
            viewModel.dataSource.insert(message.getChat());
        }
    }

    /**
     * Completion callback that disposes the container it was given, skipping the call when that
     * container is already disposed; the caller must pass the container holding this subscription.
     */
    public static final class UpRatedCompleteAction implements Action {

        final ZDChatViewModel viewModel;
        final CompositeDisposable disposables;

        public UpRatedCompleteAction(ZDChatViewModel chatViewModel, CompositeDisposable disposables){
            this.viewModel = chatViewModel;
            this.disposables = disposables;
        }

        @Override
        public void run() throws Exception {
            if (!disposables.isDisposed()) {
                disposables.dispose();
            }
        }
    }

    /**
     * Error callback for the up-rated write; it logs a fixed message and does not log the
     * throwable.
     */
    public static final class UpRatedErrorConsumer implements Consumer {

        final ZDChatViewModel viewModel;

        public UpRatedErrorConsumer(ZDChatViewModel chatViewModel){
            this.viewModel = chatViewModel;
        }
        @Override
        public void accept(Object error) throws Exception{
            ZDUtil.logger.log("Unable to add chat for up Rated View");
        }
    }

    /**
     * Counterpart of UpRatedCompleteAction for the down-rated write: on completion it disposes the
     * supplied container once.
     */
    public static final class DownRatedCompleteAction implements Action {

        final ZDChatViewModel viewModel;

        final CompositeDisposable disposables;

        public DownRatedCompleteAction(ZDChatViewModel chatViewModel, CompositeDisposable disposables){
            this.viewModel = chatViewModel;
            this.disposables = disposables;
        }
        @Override
        public void run() throws Exception {
            if (!disposables.isDisposed()) {
                disposables.dispose();
            }
        }
    }

    /**
     * Logs a fixed message for a failed down-rated write; the throwable itself is not logged.
     */
    public static final class DownRatedErrorConsumer implements Consumer {

        final ZDChatViewModel viewModel;

        public DownRatedErrorConsumer(ZDChatViewModel chatViewModel){
            this.viewModel = chatViewModel;
        }
        @Override
        public void accept(Object error) throws Exception{
            ZDUtil.logger.log("Unable to add chat for down Rated View");
        }
    }

    /**
     * Error callback named to pair with TimeZoneListConsumer; accept does nothing, so a failed
     * load leaves ZDResourceUtil.timeZoneList as it was.
     */
    static final class TimeZoneListErrorConsumer implements Consumer {

        final ZDChatViewModel viewModel;

        public TimeZoneListErrorConsumer(ZDChatViewModel chatViewModel){
            this.viewModel = chatViewModel;
        }
        @Override
        public void accept(Object throwable) throws Exception {

        }
    }

    /**
     * Completion callback for the rated-view write; like the other complete actions, it releases
     * only the container passed to its constructor.
     */
    public static final class RatedViewCompleteAction implements Action {

        final ZDChatViewModel viewModel;
        final CompositeDisposable disposables;

        public RatedViewCompleteAction(ZDChatViewModel chatViewModel, CompositeDisposable disposables){
            this.viewModel = chatViewModel;
            this.disposables = disposables;
        }

        @Override
        public void run() throws Exception {
            if (!disposables.isDisposed()) {
                disposables.dispose();
            }
        }
    }

    public static final class RatedViewErrorConsumer implements Consumer {

        final ZDChatViewModel viewModel;

        public RatedViewErrorConsumer(ZDChatViewModel chatViewModel){
            this.viewModel = chatViewModel;
        }
        @Override
        public void accept(Object throwable) throws Exception {

        }
    }

    /**
     * Hands the received labels to ZDResourceUtil.setLablesList as a raw List; unlike
     * TimeZoneListConsumer, there is no empty check, so an empty list is passed on as well.
     */
    static final class ResourceLabelsConsumer implements Consumer {

        final ZDChatViewModel viewModel;

        public ResourceLabelsConsumer(ZDChatViewModel chatViewModel){
            this.viewModel = chatViewModel;
        }
        @Override
        public void accept(Object zdResourceLabels) throws Exception {
            ZDResourceUtil.setLablesList((List) zdResourceLabels);
        }
    }

    /**
     * Handles each last-chats list on the main thread and starts at most one write per list.
     */
    static final class LastChatsConsumer implements Consumer {

        final ZDChatViewModel viewModel;

        public LastChatsConsumer(ZDChatViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void accept(Object o) throws Exception {
            List<ZDMessage> messageList = (List<ZDMessage>) o;
            // Null and empty lists are skipped, and only the element at index 0 is inspected; for
            // a list [m1, m2], m2 is never examined.
            if (messageList != null && !messageList.isEmpty()) {
                final ZDMessage message = messageList.get(0);
                final ZDChat chat = message.getChat();
                // A chat not flagged submitted starts no write and leaves latestMessage unchanged.
                if (chat.isSubmitted()) {
                    // A per-write container, separate from the view model's field, so clearing the
                    // view model does not cancel this write; SubmittedChatCompleteAction disposes
                    // it.
                    final CompositeDisposable disposables = new CompositeDisposable();
                    // The Runnable mutates this same chat object, which message also holds, so the
                    // message later posted to latestMessage carries submitted false.
                    SubmittedChatUpdate completeRunnable = new SubmittedChatUpdate(this, chat);
                    Completable completable = Completable.fromRunnable(completeRunnable)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread());

                    SubmittedChatCompleteAction completeAction = new SubmittedChatCompleteAction(this, chat, message, disposables);
                    SubmittedChatErrorConsumer errorConsumer = new SubmittedChatErrorConsumer(this);
                    Disposable callbackCompletableObserver = completable.subscribe(completeAction, errorConsumer);

                    // SubmittedChatUpdate runs first, and latestMessage is posted only from the
                    // completion action after it finishes.
                    disposables.add(callbackCompletableObserver);
                }
            }
        }

        /**
         * Completion action for the write started in LastChatsConsumer. It decides whether the message
         * becomes latestMessage, then disposes that write's container.
         */
        static final class SubmittedChatCompleteAction implements Action {

            final LastChatsConsumer parent;
            final ZDChat chat;
            final ZDMessage message;
            /**
             * The container holding this action's own subscription; it is disposed at the end of
             * run.
             */
            final CompositeDisposable disposables;

            public SubmittedChatCompleteAction(LastChatsConsumer chatViewModel, ZDChat chat, ZDMessage message, CompositeDisposable disposables){
                this.parent = chatViewModel;
                this.chat = chat;
                this.message = message;
                this.disposables = disposables;
            }

            @Override
            public void run() throws Exception {
                // Publish the message unless the same chat is already shown without an error
                if(parent.viewModel.latestMessage.getValue() == null || !parent.viewModel.latestMessage.getValue().getChat().getIndex().equals(chat.getIndex()) || parent.viewModel.latestMessage.getValue().getChat().getStatus().equals("ERROR")){
                    // Example: if latestMessage shows chat index 7 with status SENT and this chat
                    // also has index 7, nothing is posted. If this chat has index 8, or the shown
                    // chat's status is ERROR, this message replaces it.
                    parent.viewModel.latestMessage.postValue(message);
                }
                // Runs whether or not a value was posted, so after a successful write the
                // container is released in every case.
                if (!disposables.isDisposed()) {
                    disposables.dispose();
                }
            }
        }

        /**
         * Error callback for the submitted-chat write; accept does nothing, so a failed update
         * leaves latestMessage unchanged.
         */
        static final class SubmittedChatErrorConsumer implements Consumer {

            final LastChatsConsumer parent;

            public SubmittedChatErrorConsumer(LastChatsConsumer parent){
                this.parent = parent;
            }

            @Override
            public void accept(Object throwable) throws Exception {

            }
        }

        /**
         * Write run on the io scheduler for a submitted chat seen by LastChatsConsumer: the chat is
         * stored back as handled (no longer submitted), so the next list from getLastChats does not start
         * the write again.
         */
        static final class SubmittedChatUpdate implements Runnable {

            final LastChatsConsumer parent;
            final ZDChat chat;

            public SubmittedChatUpdate(LastChatsConsumer parent, ZDChat chat) {
                this.parent = parent;
                this.chat = chat;
            }

            @Override
            public void run() {
                // The flag is cleared before updateChat, so the chat handed to the data source
                // already has submitted false.
                chat.setSubmitted(false);
                parent.viewModel.dataSource.updateChat(chat);
            }
        }
    }

    /**
     * Pairs with ResourceLabelsConsumer; accept does nothing, so a failed load leaves the labels
     * set earlier in ZDResourceUtil in place.
     */
    static final class ResourceLabelsErrorConsumer implements Consumer {

        final ZDChatViewModel viewModel;

        public ResourceLabelsErrorConsumer(ZDChatViewModel chatViewModel){
            this.viewModel = chatViewModel;
        }

        @Override
        public void accept(Object throwable) throws Exception {

        }
    }

    /**
     * Completion callback for the TemporaryChatInsert write; it disposes the container supplied
     * with it unless that container is already disposed.
     */
    static final class TemporaryChatCompleteAction implements Action {

        final ZDChatViewModel viewModel;

        final CompositeDisposable disposables;

        public TemporaryChatCompleteAction(ZDChatViewModel chatViewModel, CompositeDisposable disposables){
            this.viewModel = chatViewModel;
            this.disposables = disposables;
        }
        @Override
        public void run() throws Exception {
            if (!disposables.isDisposed()) {
                disposables.dispose();
            }
        }
    }

    /**
     * Logs a fixed message when the temporary insert fails; the throwable itself is not logged.
     */
    static final class TemporaryChatErrorConsumer implements Consumer {

        final ZDChatViewModel viewModel;

        public TemporaryChatErrorConsumer(ZDChatViewModel chatViewModel){
            this.viewModel = chatViewModel;
        }

        @Override
        public void accept(Object error) throws Exception {
            ZDUtil.logger.log("Unable to add chat for Temp View");
        }
    }
}
