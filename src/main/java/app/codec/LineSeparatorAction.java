/*
 * Privileged action returning the line.separator system property, as Bytes uses it.
 */
package app.codec;

import java.security.PrivilegedAction;

public final class LineSeparatorAction implements PrivilegedAction {
  @Override
  public Object run() {
    return System.getProperty("line.separator");
  }
}
