/*
 * Order-options view action with no members of its own, used through one shared instance.
 */
package app.orderoptions;

public final class OptionsBackHandler extends OrderOptionsViewAction {
    public static final OptionsBackHandler instance = new OptionsBackHandler();
}
