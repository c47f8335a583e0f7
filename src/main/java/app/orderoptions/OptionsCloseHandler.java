/*
 * Order-options view action with no own members, reached through its single shared instance.
 */
package app.orderoptions;

public final class OptionsCloseHandler extends OrderOptionsViewAction {
    public static final OptionsCloseHandler instance = new OptionsCloseHandler();
}
