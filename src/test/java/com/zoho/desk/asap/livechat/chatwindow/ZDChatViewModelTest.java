/*
 * Tests the desk chat view model over two in-memory Room databases. One holds chat sessions, read
 * through ConversationRepositoryImpl, and the other holds messages, read through
 * ZDChatLocalDataSource. setUp routes RxJava io and main-thread work onto the trampoline, so each
 * chain finishes before the call that started it returns. tearDown clears the view model, closes
 * both databases and resets the scheduler hooks so they do not reach other tests. The tests cover
 * three things: finding the stored session for the view model's app id, converting server message
 * data into messages that are also stored, and the delay added between back-to-back syncs.
 */
package com.zoho.desk.asap.livechat.chatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.room.Room;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.zoho.desk.asap.api.ZohoDeskPortalSDK;
import com.zoho.desk.asap.livechat.database.ChatSession;
import com.zoho.desk.asap.livechat.database.ConversationRepositoryImpl;
import com.zoho.desk.asap.livechat.database.ZDGCDatabase;
import com.zoho.desk.asap.livechat.model.ChatMessageData;
import com.zoho.desk.conversation.database.ZDChatDatabase;
import com.zoho.desk.conversation.database.ZDChatLocalDataSource;
import com.zoho.desk.conversation.pojo.ZDMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The Desk live chat's view model over its real session repository and chat store: a stored
 * session is found and connected, server messages are converted and stored, and push syncs are
 * spaced one second apart.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZDChatViewModelTest {
    private ZDGCDatabase sessions;
    private ZDChatDatabase chats;
    private ConversationRepositoryImpl repository;
    private ZDChatViewModel viewModel;

    @Before
    public void setUp() {
        // The io work runs at once on the test thread; results meant for the main thread too.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        Application context = RuntimeEnvironment.getApplication();
        // allowMainThreadQueries is needed because the trampolined chains run the DAO calls on the
        // test thread, where Room would otherwise reject them.
        sessions = Room.inMemoryDatabaseBuilder(context, ZDGCDatabase.class).allowMainThreadQueries().build();
        chats = Room.inMemoryDatabaseBuilder(context, ZDChatDatabase.class).allowMainThreadQueries().build();
        repository = new ConversationRepositoryImpl(sessions.getSessionDao());
        // The first argument, "app", is the app id that the stored session s1 is matched against.
        viewModel = new ZDChatViewModel("app", "org", "desk", repository, new ZDChatLocalDataSource(chats.chatDao()));
    }

    @After
    public void tearDown() {
        // The view model is cleared before the databases under it are closed.
        viewModel.onCleared();
        sessions.close();
        chats.close();
        // Resetting the hooks keeps the trampoline from applying to other test classes.
        RxJavaPlugins.reset();
        RxAndroidPlugins.reset();
    }

    @Test
    public void storedSessionOfTheAppIsObservedAndConnected() {
        // A session of another app is stored first, so the lookup has to filter by app id rather
        // than take the first row.
        repository.saveSession(session("other-session", "other-app", "other-wms"));
        repository.saveSession(session("s1", "app", "w1"));

        viewModel.observeConversation(ZohoDeskPortalSDK.getInstance(RuntimeEnvironment.getApplication()), 0L, false);
        // Idling the main looper delivers anything the view model posted to the main thread, such
        // as LiveData values.
        shadowOf(Looper.getMainLooper()).idle();

        // The field and the live data both carry s1, and the wms id comes from the same stored
        // row.
        assertEquals("s1", viewModel.sessionId);
        assertEquals("s1", viewModel.sessionIdLiveData.getValue());
        assertEquals("w1", viewModel.wmsId);
        // The stand-in messenger has no server, so the connection is reported down.
        assertFalse(viewModel.connectionLiveData.getValue());
    }

    @Test
    public void serverMessagesBecomeMessagesInOrderAndAreStored() {
        // Converted messages take their session id from the view model, so it has to be set before
        // conversion.
        viewModel.setSessionId("s1");
        ArrayList<ChatMessageData> data = new ArrayList<>();
        data.add(message("m1", 1, "{\"rows\":[{\"cols\":[{\"type\":\"TEXT\",\"text\":{\"value\":\"Hi\"}}]}]}"));
        data.add(message("m2", 2, "{}"));

        // Conversion returns the messages in input order and also writes them to the message
        // store.
        ArrayList<ZDMessage> messages = viewModel.convertToMessages(data, "app");

        assertEquals("m1", messages.get(0).getChat().getMessageId());
        assertEquals("m2", messages.get(1).getChat().getMessageId());
        assertEquals("s1", messages.get(0).getChat().getSessionId());
        assertEquals(1, messages.get(0).getLayouts().size());
        // The test reads back through the view model's own dao for session s1 and app id "app";
        // blockingFirst takes the first list emitted.
        List<ZDMessage> stored = (List<ZDMessage>) viewModel.chatDao.getMessages("s1", "app").blockingFirst();
        assertEquals(2, stored.size());
        // The stored list leads with m2, whose index is 2, ahead of m1.
        assertEquals("text m2", stored.get(0).getChat().getMessage());
        // Layout ids are built from the message id, so m1's only layout is stored as m1_0_0.
        assertEquals("m1_0_0", stored.get(1).getLayouts().get(0).getId());
    }

    @Test
    public void burstOfSyncsIsSpacedOneSecondApart() {
        // The first sync of a burst runs at once, and each call right after it waits one second
        // more, so the third waits 2000 ms. The 50 ms tolerance allows for time that passes
        // between the calls.
        assertEquals(0L, ZDChatViewModel.computeSyncDelay(viewModel));
        assertEquals(1000L, ZDChatViewModel.computeSyncDelay(viewModel), 50);
        assertEquals(2000L, ZDChatViewModel.computeSyncDelay(viewModel), 50);
    }

    /**
     * Builds a session row with only its session, app and wms ids set.
     */
    private static ChatSession session(String sessionId, String appId, String wmsId) {
        ChatSession session = new ChatSession();
        session.sessionId = sessionId;
        session.appId = appId;
        session.wmsId = wmsId;
        return session;
    }

    /**
     * Fills one server message. Both message and text hold "text " plus the id, and layout is
     * parsed from the given JSON string.
     */
    private static ChatMessageData message(String messageId, long index, String layout) {
        ChatMessageData data = new ChatMessageData();
        data.messageId = messageId;
        data.message = "text " + messageId;
        data.type = "MESSAGE";
        data.index = index;
        data.text = new JsonPrimitive("text " + messageId);
        data.info = new JsonObject();
        data.externalInfo = new JsonObject();
        data.layout = JsonParser.parseString(layout);
        data.actorInfo = new ChatMessageData.ActorInfo();
        return data;
    }
}
