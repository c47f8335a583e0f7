/*
 * Order-options view action without members, exposed as one shared static instance.
 */
package app.orderoptions;

public final class OptionsNoopHandler extends OrderOptionsViewAction {
    public static final OptionsNoopHandler instance = new OptionsNoopHandler();
}
