package app.rx.observers;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * Combines Observable and Observer, so one object can both receive and emit.
 */
public abstract class BaseObserver extends Observable implements Observer {
}
