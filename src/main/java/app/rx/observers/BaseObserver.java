package app.rx.observers;

import reactive.EventObserver;
import reactive.EventStream;

/**
 * Combines EventStream and EventObserver, so one object can both receive and emit.
 */
public abstract class BaseObserver extends EventStream implements EventObserver {
}
