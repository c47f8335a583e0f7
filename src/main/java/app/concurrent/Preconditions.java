/*
 * Soft assertions: a false condition is reported through ErrorReporter rather than thrown, and the
 * message callback runs only then.
 */
package app.concurrent;

import app.reporting.ErrorReporter;

public final class Preconditions {

  public static void check(ChanViewAction condition, AnimatedVisibilityContent message) {
    if (!(boolean) condition.invoke()) {
      ErrorReporter.INSTANCE.report((String) message.invoke(), null);
    }
  }

  public static String currentThreadName() {
    return Thread.currentThread().getName();
  }
}
