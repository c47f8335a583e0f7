/*
 * Defines one suspendable step that runs with a Continuation and returns its result as Object.
 */
package app.image.cache;

import kotlin.coroutines.Continuation;

public interface SuspendableAction {
    Object execute(Continuation frame);
}
