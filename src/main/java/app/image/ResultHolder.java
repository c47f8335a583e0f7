package app.image;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class ResultHolder {

    // Looked up by name by UPDATER.
    public volatile Object a;
    /**
     * The field must stay volatile and a reference type, or newUpdater throws when the class
     * loads.
     */
    public static final AtomicReferenceFieldUpdater UPDATER = AtomicReferenceFieldUpdater.newUpdater(ResultHolder.class, Object.class, "a");
}
