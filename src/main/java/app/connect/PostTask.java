/*
 * Immutable holder pairing a DonationViewAction, an ObjectHolder and a Runnable, all set in the
 * constructor.
 */
package app.connect;

import ib.ObjectHolder;

public final class PostTask {

    public final DonationViewAction executor;
    public final ObjectHolder c;
    public final Runnable runnable;

    public PostTask(DonationViewAction executor, ObjectHolder c, Runnable runnable) {
        this.executor = executor;
        this.c = c;
        this.runnable = runnable;
    }
}
