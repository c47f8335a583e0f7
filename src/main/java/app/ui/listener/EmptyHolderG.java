package app.ui.listener;

/**
 * Field-less class exposing one shared INSTANCE, with no state or behaviour.
 */
public final class EmptyHolderG {

    public static final EmptyHolderG INSTANCE = new EmptyHolderG();
}
