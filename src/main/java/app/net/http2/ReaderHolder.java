/*
 * Holds one owner reference, fixed at construction.
 */
package app.net.http2;

public final class ReaderHolder {
  public final ChoiceSupportInitialAction owner;

  public ReaderHolder(ChoiceSupportInitialAction owner) {
    this.owner = owner;
  }
}
