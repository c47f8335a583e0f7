/*
 * Exercises ZDChatLocalDataSource on an in-memory Room database that is built before each test and
 * closed after it. Messages and their layout rows are inserted together and read back per session
 * and app id. An attachment path is then written into a stored layout. Finally, a typing row is
 * inserted and removed by its index.
 */
package com.zoho.desk.conversation.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.room.Room;

import com.zoho.desk.conversation.pojo.ZDChat;
import com.zoho.desk.conversation.pojo.ZDLayoutDetail;
import com.zoho.desk.conversation.pojo.ZDMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The desk chat's local store: messages come back with their layouts, a downloaded attachment
 * updates its layout, and a typing row is removed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZDChatLocalDataSourceTest {
    private ZDChatDatabase database;
    private ZDChatLocalDataSource dataSource;

    @Before
    public void openDatabase() {
        // A fresh in-memory database per test means no rows carry over. Main-thread queries are
        // allowed because the reads block on the test thread.
        database = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ZDChatDatabase.class)
                .allowMainThreadQueries().build();
        dataSource = new ZDChatLocalDataSource(database.chatDao());
    }

    @After
    public void closeDatabase() {
        database.close();
    }

    /**
     * Every row shares the same session and app ids, so one query returns all of them; the index
     * also varies the created time and the message text.
     */
    private static ZDChat chat(long index, String messageId, String type) {
        ZDChat chat = new ZDChat();
        chat.setIndex(index);
        chat.setSessionId("session");
        chat.setAppId("app");
        chat.setMessageId(messageId);
        chat.setCreatedTime("2024-01-0" + index);
        chat.setMessage("text " + index);
        chat.setType(type);
        return chat;
    }

    private List<ZDMessage> messages() {
        // blockingFirst returns the first list the query emits.
        return (List<ZDMessage>) dataSource.getMessages("session", "app").blockingFirst();
    }

    @Test
    public void storedMessagesComeBackNewestFirstWithTheirLayouts() {
        ZDLayoutDetail layout = new ZDLayoutDetail();
        layout.setId("layout");
        layout.setMessageId("m1");
        layout.setType("IMAGE");
        // The layout is tied to m1 through its message id, which is how it comes back under that
        // message.
        dataSource.insertMessage(new ArrayList<>(List.of(chat(1, "m1", "LAYOUT"), chat(2, "m2", "MESSAGE"))), Collections.singletonList(layout));

        List<ZDMessage> stored = messages();
        assertEquals(2, stored.size());
        // The row with index 2 comes first, ahead of index 1.
        assertEquals("text 2", stored.get(0).getChat().getMessage());
        assertEquals(1, stored.get(1).getLayouts().size());

        // Matched by message id and layout id, this writes the file path into that layout's value.
        dataSource.updateLayoutOnAttachmentDownloaded("/files/a.png", "m1", "layout");
        assertEquals("/files/a.png", messages().get(1).getLayouts().get(0).getValue());

        dataSource.insert(chat(3, "m3", "ANIMATION"));
        // The typing row is deleted by its index, the same 3 it was inserted with.
        dataSource.deleteTypingMessage(3);
        assertTrue(messages().stream().noneMatch(m -> "ANIMATION".equals(m.getChat().getType())));
    }
}
