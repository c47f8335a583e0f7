package app.ui.listener;

/**
 * Field-less class exposing one shared INSTANCE, with no state or behaviour.
 */
public final class EmptyHolderC {

    public static final EmptyHolderC INSTANCE = new EmptyHolderC();
}
