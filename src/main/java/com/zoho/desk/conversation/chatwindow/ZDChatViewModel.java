package com.zoho.desk.conversation.chatwindow;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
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

/**
 * Holds the message list and latest message for one chat id and department id. Both streams opened
 * in the constructor are added to disposables, which onCleared disposes.
 */
public class ZDChatViewModel extends ViewModel {

    final ZDChatLocalDataSource dataSource;
    private final String chatId;
    private final String departmentId;
    CompositeDisposable disposables = new CompositeDisposable();
    public MutableLiveData<ArrayList<ZDMessage>> messages = new MutableLiveData<>();
    MutableLiveData<ZDMessage> latestMessage = new MutableLiveData<>();
    /**
     * Starts at -1, and nothing in this class writes it afterwards.
     */
    public long lastChatId = -1;

    public ZDChatViewModel(ZDChatLocalDataSource dataSource, String chatId, String departmentId) {
        this.dataSource = dataSource;
        if(!disposables.isDisposed())disposables.dispose();
        this.chatId = chatId;
        this.departmentId = departmentId;
        disposables = new CompositeDisposable();
        // Each emission replaces messages with a copy of the whole list. Errors from this stream
        // are logged.
        disposables.add(dataSource.getMessages(chatId, departmentId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer() {
            @Override
            public void accept(Object o) throws Exception {
                List<ZDMessage> messages = (List<ZDMessage>) o;
                ZDChatViewModel.this.messages.postValue(new ArrayList<>(messages));
            }
        }, new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                ZDUtil.logger.log("Unable to load messages: " + throwable);
            }
        }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE));

        // getLastChats is wrapped in FlowableOnBackpressureLatest before subscribing, and ZDChatViewModel$22 handles each
        // emitted list.
        disposables.add(new FlowableOnBackpressureLatest(dataSource.getLastChats(chatId, departmentId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ZDChatViewModel$22(this), new Consumer() {
            @Override
            public void accept(Object throwable) throws Exception {
                ZDUtil.logger.log("Unable to load last chats: " + throwable);
            }
        }, Functions.EMPTY_ACTION, FlowableInternalHelper.RequestMax.INSTANCE));
    }

    /**
     * Stops only what sits in the disposables field. The local containers made by the methods
     * below are separate, so clearing does not reach them.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        if(!disposables.isDisposed())disposables.dispose();
    }

    /**
     * Wraps the single chat in a one-element list so it goes through the same insert as
     * addChatWithLayouts.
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
        // This local container shadows the field, and the completion action below disposes it once
        // the insert completes.
        final CompositeDisposable disposables = new CompositeDisposable();
        Completable completable = Completable.fromRunnable(new Runnable() {
            public void run() {
                dataSource.insertChats(chats);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());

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

        // Subscribe first, then add the observer to the local container, which the completion
        // action disposes.
        disposables.add(callbackCompletableObserver);
    }

    public final void addChatWithLayouts(final ArrayList<ZDChat> chats,  final ArrayList<ZDLayoutDetail> layoutList){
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
     * failedMessage may be null, and both values are passed to deleteFailedMessage as given.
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

}
