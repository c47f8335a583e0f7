/*
 * Member-less order-options view action, held as one static shared instance.
 */
package app.orderoptions;

public final class OptionsDefaultHandler extends OrderOptionsViewAction {
    public static final OptionsDefaultHandler instance = new OptionsDefaultHandler();
}
