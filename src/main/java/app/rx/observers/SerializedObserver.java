/*
 * Lets several threads signal one downstream observer without overlapping calls. Under the
 * object's lock, the first caller sets emitting and delivers outside the lock. Callers arriving
 * during that delivery append their signal to a lazily created queue, and the emitting thread then
 * runs drainQueue to replay them. done is volatile so each method can reject signals after
 * termination cheaply, then check it again under the lock.
 */
package app.rx.observers;

import app.ui.util.AppUtils;

import collections.LinkedArrayQueue;

import disposables.DisposableResource;

import notifications.DisposableNotification;
import notifications.ErrorNotification;
import notifications.NotificationMarker;

import reactive.EventObserver;

public final class SerializedObserver extends BaseObserver {
    public final BaseObserver downstream;
    public boolean emitting;
    public LinkedArrayQueue queue;
    public volatile boolean done;

    public SerializedObserver(EventSubject observer) {
        this.downstream = observer;
    }

    @Override
    public final void onNext(Object obj) {
        // Unlocked fast path; done is checked again under the lock because another thread may
        // terminate in between.
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            if (this.emitting) {
                LinkedArrayQueue appendOnlyLinkedArrayList = this.queue;
                if (appendOnlyLinkedArrayList == null) {
                    appendOnlyLinkedArrayList = new LinkedArrayQueue(1);
                    this.queue = appendOnlyLinkedArrayList;
                }
                appendOnlyLinkedArrayList.add(obj);
                return;
            }
            this.emitting = true;
        }
        // Delivered outside the lock so downstream work never holds the monitor; drainQueue then
        // replays whatever other threads queued meanwhile.
        this.downstream.onNext(obj);
        drainQueue();
    }

    @Override
    public final void onSubscribe(DisposableResource disposable) {
        boolean z;
        // After termination, the new subscription is disposed rather than forwarded.
        if (this.done) {
            disposable.dispose();
            return;
        }
        synchronized (this) {
            if (this.done) {
                z = true;
            } else {
                if (this.emitting) {
                    LinkedArrayQueue appendOnlyLinkedArrayList = this.queue;
                    if (appendOnlyLinkedArrayList == null) {
                        appendOnlyLinkedArrayList = new LinkedArrayQueue(1);
                        this.queue = appendOnlyLinkedArrayList;
                    }
                    // Wrapped so drainQueue can tell a subscription apart from an ordinary value.
                    appendOnlyLinkedArrayList.add(new DisposableNotification(disposable));
                    return;
                }
                this.emitting = true;
                z = false;
            }
        }
        if (z) {
            disposable.dispose();
            return;
        }
        this.downstream.onSubscribe(disposable);
        drainQueue();
    }

    /**
     * Observers subscribing here are attached to the downstream subject.
     */
    @Override
    public final void subscribeActual(EventObserver observer) {
        this.downstream.subscribe(observer);
    }


    /**
     * Takes the whole queue under the lock and replays it outside. emitting is cleared only when
     * the lock shows an empty queue, so a signal queued during replay is never stranded.
     */
    public final void drainQueue() {
        LinkedArrayQueue appendOnlyLinkedArrayList;
        outer:
        while (true) {
            synchronized (this) {
                appendOnlyLinkedArrayList = this.queue;
                if (appendOnlyLinkedArrayList == null) {
                    this.emitting = false;
                    return;
                }
                this.queue = null;
            }
            // Each chunk holds capacity slots followed by a link to the next chunk at index
            // capacity; a null slot ends the scan of that chunk.
            Object[] chunk = appendOnlyLinkedArrayList.head;
            while (chunk != null) {
                for (int i = 0; i < appendOnlyLinkedArrayList.capacity; i++) {
                    Object obj = chunk[i];
                    if (obj == null) {
                        break;
                    }
                    EventObserver observer = this.downstream;
                    // a terminal signal ends this batch; the next pass picks up anything queued meanwhile
                    if (obj == NotificationMarker.COMPLETE) {
                        observer.onComplete();
                        continue outer;
                    }
                    if (obj instanceof ErrorNotification) {
                        observer.onError(((ErrorNotification) obj).error);
                        continue outer;
                    } else if (obj instanceof DisposableNotification) {
                        observer.onSubscribe(((DisposableNotification) obj).disposable);
                    } else {
                        observer.onNext(obj);
                    }
                }
                chunk = (Object[]) chunk[appendOnlyLinkedArrayList.capacity];
            }
        }
    }

    @Override
    public final void onComplete() {
        if (this.done) {
            return;
        }
        synchronized (this) {
            if (this.done) {
                return;
            }
            // done is set before queuing, so every later signal is rejected even though COMPLETE
            // has not reached downstream yet.
            this.done = true;
            if (this.emitting) {
                LinkedArrayQueue appendOnlyLinkedArrayList = this.queue;
                if (appendOnlyLinkedArrayList == null) {
                    appendOnlyLinkedArrayList = new LinkedArrayQueue(1);
                    this.queue = appendOnlyLinkedArrayList;
                }
                appendOnlyLinkedArrayList.add(NotificationMarker.COMPLETE);
                return;
            }
            this.emitting = true;
        }
        // emitting is left true; with done set, any later call returns or reports the error before
        // reaching downstream.
        this.downstream.onComplete();
    }

    @Override
    public final void onError(Throwable th) {
        boolean z;
        // An error after termination goes to AppUtils.reportUndeliverableError instead of
        // downstream.
        if (this.done) {
            AppUtils.reportUndeliverableError(th);
            return;
        }
        synchronized (this) {
            if (this.done) {
                z = true;
            } else {
                this.done = true;
                if (this.emitting) {
                    LinkedArrayQueue appendOnlyLinkedArrayList = this.queue;
                    if (appendOnlyLinkedArrayList == null) {
                        appendOnlyLinkedArrayList = new LinkedArrayQueue(1);
                        this.queue = appendOnlyLinkedArrayList;
                    }
                    ErrorNotification notification = new ErrorNotification(th);
                    // The error overwrites the first slot of the head chunk instead of being
                    // appended, so drainQueue meets it first and skips the rest of that batch.
                    appendOnlyLinkedArrayList.head[0] = notification;
                    return;
                }
                this.emitting = true;
                z = false;
            }
        }
        if (z) {
            AppUtils.reportUndeliverableError(th);
        } else {
            this.downstream.onError(th);
        }
    }
}
