/*
 * Joins two tasks: whenBothComplete attaches one shared listener, built around a fresh completion
 * source and an AtomicBoolean starting false, to both inputs and returns the source's task for
 * callers to wait on.
 */
package app.concurrent;

import app.tasks.ActionLambda;
import app.tasks.ButtonStyle;
import app.tasks.PaymentCallback;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class TaskUtils {
  public static final androidx.arch.core.executor.a_2 EXECUTOR =
      new androidx.arch.core.executor.a_2(29);

  public static ButtonStyle whenBothComplete(ButtonStyle task1, ButtonStyle task2) {
    ActionLambda resultCallback =
        new ActionLambda(1);
    PaymentCallback completionSource =
        new PaymentCallback((ActionLambda) resultCallback.value);

    androidx.transition.a_2 listener =
        new androidx.transition.a_2(completionSource, new AtomicBoolean(false), resultCallback, 8);

    // The same listener instance is registered on both tasks, so both completions see one shared
    // flag.
    task1.addOnCompleteListener(EXECUTOR, listener);
    task2.addOnCompleteListener(EXECUTOR, listener);

    return completionSource.task;
  }
}
