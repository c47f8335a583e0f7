/*
 * Holds the carousel screen's state as LiveData and the chat data source, so both outlive activity
 * recreation. The activity posts the loaded message and the selected page index here, and it adds
 * its load subscription to the shared disposables. saveMessages writes chats and their layouts on
 * an IO thread and logs any failure.
 */
package com.zoho.desk.conversation.carousel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDUtil;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class ZDCarouselViewModel extends ViewModel {
    final ZDChatLocalDataSource localDataSource;
    /**
     * Collects subscriptions started by the activity, such as the message load.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    public MutableLiveData<ArrayList<ZDLayoutDetail>> layouts = new MutableLiveData<>();
    /**
     * Receives the index of each page the user selects in the pager.
     */
    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>();

    public MutableLiveData<ZDMessage> message = new MutableLiveData<>();

    private String query = "";

    public ZDCarouselViewModel(ZDChatLocalDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    /**
     * Inserts the chats and layouts through the data source on an IO thread. Each call keeps its
     * subscription in its own composite, which the completion callback disposes, and a failure
     * only logs a message.
     */
    public final void saveMessages(ArrayList<ZDChat> messages, ArrayList<ZDLayoutDetail> layouts) {
        CompositeDisposable disposable = new CompositeDisposable();
        Completable observable = Completable.fromRunnable(() -> {
            localDataSource.insertMessage(messages, layouts);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());

        Disposable observer = observable.subscribe(() -> {
            if (!disposable.isDisposed()) {
                disposable.dispose();
            }
        }, e -> ZDUtil.Logger.log("Unable to add chat"));
        disposable.add(observer);
    }
}
