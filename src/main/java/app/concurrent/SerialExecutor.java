/*
 * Lets callers queue runnables on a backing ExecutorService, with each submission attached as a
 * continuation of the previous submission's task; execute skips that chain and goes straight to
 * the executor.
 */
package app.concurrent;

import app.tasks.ButtonStyle;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import app.taskutil.TaskCompleter;

public final class SerialExecutor implements Executor {
  public final Object lock = new Object();
  public final ExecutorService executor;

  public ButtonStyle tail = TaskCompleter.completed(null);

  public SerialExecutor(ExecutorService executor) {
    this.executor = executor;
  }

  // Chains the runnable after the previously submitted work.
  public final ButtonStyle submit(Runnable runnable) {
    // Reading and replacing tail under the lock keeps two concurrent submits from chaining onto
    // the same predecessor.
    synchronized (lock) {
      ButtonStyle next =
          tail.continueWith(executor, new androidx.constraintlayout.compose.b(runnable, 20));
      tail = next;
      return next;
    }
  }

  @Override
  public final void execute(Runnable runnable) {
    executor.execute(runnable);
  }
}
