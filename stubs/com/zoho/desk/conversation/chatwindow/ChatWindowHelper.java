// Stand-in for the Zoho Desk chat SDK's ChatWindowHelper (not served): makes the chat window's and the carousel's view models from the chat's local data.
package com.zoho.desk.conversation.chatwindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.zoho.desk.conversation.carousel.ZDCarouselViewModel;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;

public class ChatWindowHelper implements ViewModelProvider.Factory {

    private ZDChatLocalDataSource dataSource;
    private String sessionId;
    private String appId;

    public ChatWindowHelper() {
    }

    public ChatWindowHelper(ZDChatLocalDataSource dataSource) {
        this.dataSource = dataSource;
    }

    public ChatWindowHelper(ZDChatLocalDataSource dataSource, String sessionId, String appId) {
        this.dataSource = dataSource;
        this.sessionId = sessionId;
        this.appId = appId;
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        if (modelClass == ZDCarouselViewModel.class) {
            return (T) new ZDCarouselViewModel(dataSource);
        }
        return (T) new ZDChatViewModel(dataSource, sessionId, appId);
    }
}
