package app.ui.listener;

/**
 * Field-less class exposing one shared INSTANCE, with no state or behaviour.
 */
public final class EmptyHolderD {

    public static final EmptyHolderD INSTANCE = new EmptyHolderD();
}
