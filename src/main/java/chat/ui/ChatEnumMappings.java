/*
 * Builds four int tables once, when the class loads, that turn an enum ordinal into a small case
 * number for switch statements over message sender, message type, message status and keyboard
 * state. Each table is sized to the enum's constant count at run time, and a constant with no
 * mapping keeps 0, which no case uses.
 */
package chat.ui;

import ua.com.soltetec.ui.compose.utils.KeyboardState;

import ua.com.soltetec.models.order.chat.ChatMessage;

/**
 * Switch tables for the chat enums.
 */
public abstract class ChatEnumMappings {
    /**
     * Sender table: System 1, Client 2, Driver 3.
     */
    public static final int[] $EnumSwitchMapping$0;
    /**
     * Type table: Text 1, Image 2, Location 3, OrderStatus 4; for example, if Image had ordinal 1,
     * typeMapping[1] would become 2.
     */
    public static final int[] $EnumSwitchMapping$1;
    /**
     * Status table: Read 1, System 2, Unread 3, Error 4, Sending 5.
     */
    public static final int[] $EnumSwitchMapping$2;
    public static final int[] $EnumSwitchMapping$3;

    static {
        int[] senderMapping = new int[ChatMessage.Sender.values().length];
        // Each write sits in its own try block, so a constant missing from the enum at run time
        // raises NoSuchFieldError and only leaves its slot at 0, instead of failing class
        // initialization.
        try {
            senderMapping[ChatMessage.Sender.System.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            senderMapping[ChatMessage.Sender.Client.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            senderMapping[ChatMessage.Sender.Driver.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = senderMapping;
        int[] typeMapping = new int[ChatMessage.Type.values().length];
        try {
            typeMapping[ChatMessage.Type.Text.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[ChatMessage.Type.Image.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[ChatMessage.Type.Location.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMapping[ChatMessage.Type.OrderStatus.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$1 = typeMapping;
        int[] statusMapping = new int[ChatMessage.Status.values().length];
        try {
            statusMapping[ChatMessage.Status.Read.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ChatMessage.Status.System.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ChatMessage.Status.Unread.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ChatMessage.Status.Error.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            statusMapping[ChatMessage.Status.Sending.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$2 = statusMapping;
        // Slots 0 and 1 are filled by position, not through ordinal(), so KeyboardState must keep at
        // least two constants.
        int[] openStateMapping = new int[KeyboardState.values().length];
        try {
            KeyboardState opened = KeyboardState.Opened;
            openStateMapping[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            KeyboardState opened = KeyboardState.Opened;
            openStateMapping[1] = 2;
        } catch (NoSuchFieldError e) {}
        // The keyboard table ends with slot 0 mapped to 1 and slot 1 mapped to 2.
        $EnumSwitchMapping$3 = openStateMapping;
    }
}
