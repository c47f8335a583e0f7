/*
 * Runnable whose action depends on the type passed at construction, and only type 1 does work: it
 * sweeps the executors held as keys of ExecutorRegistry.executors. Types 0 and 2 act as named
 * no-op runnables.
 */
package app.core.util;

import java.util.ArrayList;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import schedulers.ExecutorRegistry;

public final class ExecutorPurgeTask implements Runnable {
    public final int type;

    public ExecutorPurgeTask(int type) {
        this.type = type;
    }

    // Type 1 drops shut-down executors and purges the rest; other types do nothing
    @Override // java.lang.Runnable
    public final void run() {
        switch (this.type) {
            case 1:
                // Iterates over a copy of the key set, so entries can be removed from the registry
                // inside the loop without disturbing the iteration.
                for (ScheduledThreadPoolExecutor scheduledThreadPoolExecutor : new ArrayList<>(ExecutorRegistry.executors.keySet())) {
                    if (scheduledThreadPoolExecutor.isShutdown()) {
                        ExecutorRegistry.executors.remove(scheduledThreadPoolExecutor);
                    } else {
                        // purge drops cancelled tasks from a live executor's queue.
                        scheduledThreadPoolExecutor.purge();
                    }
                }
                return;
            default:
                return;
        }
    }

    @Override // java.lang.Object
    public final String toString() {
        switch (this.type) {
            case 0:
            case 2:
                return "EmptyRunnable";
            default:
                return super.toString();
        }
    }
}
