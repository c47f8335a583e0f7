package com.zoho.desk.conversation.chatwindow;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDUtil;

import ef.c_2;

import ff.b;

import hg.e_2;

import io.reactivex.internal.operators.flowable.FlowableInternalHelper;

import java.util.ArrayList;
import java.util.List;

import mf.u_2;

/**
 * Holds the message list and latest message for one chat id and department id. Both streams opened
 * in the constructor are added to disposables, which onCleared disposes.
 */
public class ZDChatViewModel extends ViewModel {

    final ZDChatLocalDataSource dataSource;
    private final String chatId;
    private final String departmentId;
    b disposables = new b();
    public MutableLiveData<ArrayList<ZDMessage>> messages = new MutableLiveData<>();
    MutableLiveData<ZDMessage> latestMessage = new MutableLiveData<>();
    /**
     * Starts at -1, and nothing in this class writes it afterwards.
     */
    public long lastChatId = -1;

    public ZDChatViewModel(ZDChatLocalDataSource dataSource, String chatId, String departmentId) {
        this.dataSource = dataSource;
        if(!disposables.b)disposables.dispose();
        this.chatId = chatId;
        this.departmentId = departmentId;
        disposables = new b();
        // Each emission replaces messages with a copy of the whole list. Errors from this stream
        // are dropped.
        disposables.c(dataSource.getMessages(chatId, departmentId).i(e_2.c).d(c_2.a()).f(new hf.c_2() {
            @Override
            public void accept(Object o) throws Exception {
                List<ZDMessage> messages = (List<ZDMessage>) o;
                ZDChatViewModel.this.messages.postValue(new ArrayList<>(messages));
            }
        }, new hf.c_2() {
            @Override
            public void accept(Object throwable) throws Exception {
            }
        }, FlowableInternalHelper.RequestMax.INSTANCE));

        // getLastChats is wrapped in u_2 before subscribing, and ZDChatViewModel$22 handles each
        // emitted list.
        disposables.c(new u_2(dataSource.getLastChats(chatId, departmentId)).i(e_2.c).d(c_2.a()).f(new ZDChatViewModel$22(this), new hf.c_2() {
            @Override
            public void accept(Object throwable) throws Exception {
            }
        }, FlowableInternalHelper.RequestMax.INSTANCE));
    }

    /**
     * Stops only what sits in the disposables field. The local containers made by the methods
     * below are separate, so clearing does not reach them.
     */
    @Override
    public void onCleared() {
        super.onCleared();
        if(!disposables.b)disposables.dispose();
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
     * here takes e_2.c rather than c_2.a().
     */
    public final void insertChats2(final ArrayList<ZDChat> chats){
        // This local container shadows the field, and the completion action below disposes it once
        // the insert completes.
        final b disposables = new b();
        df.a_2 completable = new lf.b(new Runnable() {
            public void run() {
                dataSource.insertChats(chats);
            }
        }, 3)
                .f(e_2.c)
                .c(e_2.c);

        kf.c_2 callbackCompletableObserver = new kf.c_2(new hf.a_2() {
            @Override
            public void run() throws Exception {
                if (!disposables.b) {
                    disposables.dispose();
                }
            }
        }, new hf.c_2() {
            @Override
            public void accept(Object error) throws Exception{
                ZDUtil.logger.log("Unable to add chat");
            }
        });

        // Subscribe first, then add the observer to the local container, which the completion
        // action disposes.
        completable.d(callbackCompletableObserver);
        disposables.c(callbackCompletableObserver);
    }

    public final void addChatWithLayouts(final ArrayList<ZDChat> chats,  final ArrayList<ZDLayoutDetail> layoutList){
        final b disposables = new b();
        df.a_2 completable = new lf.b(new Runnable() {
            public void run() {
                dataSource.insertMessage(chats, layoutList);
            }
        }, 3).f(e_2.c)
          .c(c_2.a());

        kf.c_2 callbackCompletableObserver = new kf.c_2(new hf.a_2() {
            @Override
            public void run() throws Exception {
                if (!disposables.b) {
                    disposables.dispose();
                }
            }
        }, new hf.c_2() {
            @Override
            public void accept(Object error) throws Exception{
                ZDUtil.logger.log("Unable to add chat");
            }
        });

        completable.d(callbackCompletableObserver);
        disposables.c(callbackCompletableObserver);
    }

    /**
     * failedMessage may be null, and both values are passed to deleteFailedMessage as given.
     */
    public final void deleteFailedMessage2(@Nullable final ZDMessage failedMessage, final ZDMessage message){
        final b disposables = new b();
        df.a_2 completable = new lf.b(new Runnable() {
            public void run() {
                dataSource.deleteFailedMessage(failedMessage, message);
            }
        }, 3)
                .f(e_2.c)
                .c(c_2.a());

        kf.c_2 callbackCompletableObserver = new kf.c_2(new hf.a_2() {
            @Override
            public void run() throws Exception {
                if (!disposables.b) {
                    disposables.dispose();
                }
            }
        }, new hf.c_2() {
            @Override
            public void accept(Object error) throws Exception{
                ZDUtil.logger.log("Unable to delete failed message");
            }
        });

        completable.d(callbackCompletableObserver);
        disposables.c(callbackCompletableObserver);
    }

}
