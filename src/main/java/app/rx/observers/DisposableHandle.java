/*
 * Subscription handle pairing an observer with the EventSubject it joined; the inherited
 * AtomicBoolean value is the disposed flag.
 */
package app.rx.observers;

import disposables.DisposableResource;

import java.util.concurrent.atomic.AtomicBoolean;

import reactive.EventObserver;

public final class DisposableHandle extends AtomicBoolean implements DisposableResource {
    private static final long serialVersionUID = 3562861878281475070L;
    public final EventObserver observer;
    public final EventSubject parent;

    public DisposableHandle(EventObserver observer, EventSubject parent) {
        this.observer = observer;
        this.parent = parent;
    }

    @Override
    public final void dispose() {
        // compareAndSet lets only the first dispose call, from any thread, remove this handle from
        // its parent.
        if (compareAndSet(false, true)) {
            this.parent.remove(this);
        }
    }

    @Override
    public final boolean isDisposed() {
        return get();
    }
}
