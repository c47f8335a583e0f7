/*
 * Offers one shared WaitStateFunction, created when the class loads, with nothing added to
 * ComposableFunctionBase.
 */
package app.ordersearch;

import app.storage2.ComposableFunctionBase;

public final class WaitStateFunction extends ComposableFunctionBase {
    public static final WaitStateFunction INSTANCE = new WaitStateFunction();
}
