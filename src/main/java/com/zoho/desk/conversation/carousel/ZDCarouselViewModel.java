package com.zoho.desk.conversation.carousel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;
import com.zoho.desk.conversation.util.ZDUtil;

import hg.e_2;

import java.util.ArrayList;

/**
 * Holds the carousel's message, layouts and selected page across configuration changes. The
 * activity reads localDataSource and disposables directly.
 */
public class ZDCarouselViewModel extends ViewModel {
    final ZDChatLocalDataSource localDataSource;
    final ff.b disposables = new ff.b();

    public MutableLiveData<ArrayList<ZDLayoutDetail>> layouts = new MutableLiveData<>();
    public MutableLiveData<Integer> pageIndex = new MutableLiveData<>();

    public MutableLiveData<ZDMessage> message = new MutableLiveData<>();

    private String query = "";

    public ZDCarouselViewModel(ZDChatLocalDataSource localDataSource) {
        this.localDataSource = localDataSource;
    }

    /**
     * Inserts the chats and layouts through the local data source. Errors are only logged as
     * "Unable to add chat" and never reach the caller.
     */
    public final void saveMessages(ArrayList<ZDChat> messages, ArrayList<ZDLayoutDetail> layouts) {
        ff.b disposable = new ff.b();
        df.a_2 observable = new lf.b(() -> {
            localDataSource.insertMessage(messages, layouts);
        }, 3).f(e_2.c).c(ef.c_2.a());

        // On completion, the observer disposes the container created for this call alone.
        kf.c_2 observer = new kf.c_2(() -> {
            if (!disposable.b) {
                disposable.dispose();
            }
        }, e -> ZDUtil.Logger.log("Unable to add chat"));
        observable.d(observer);
        disposable.c(observer);
    }
}
