/*
 * Converts bytes to a String with one char per byte, reading each byte as unsigned 0 to 255.
 * Loading the class also looks up the line separator once.
 */
package app.codec;

import java.security.AccessController;

public abstract class Bytes {
  public static final int DEFAULT_FLAG = 0;

  static {
    try {
      // The looked-up value is not kept.
      String lineSeparator = (String) AccessController.doPrivileged(new LineSeparatorAction());
    } catch (Exception e) {
      try {
        String.format("%n");
      } catch (Exception ignored) {
      }
    }
  }

  public static String toLatin1String(final byte[] bytes) {
    final var length = bytes.length;
    final var chars = new char[length];

    for (var i = 0; i != length; i++) {
      // Masking keeps the unsigned value, so byte -1 becomes char 255.
      chars[i] = (char) (bytes[i] & 0xFF);
    }

    return new String(chars);
  }
}
