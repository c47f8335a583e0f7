/*
 * Immutable bundle of a listener, an integer priority and a request callback, all set in the
 * constructor.
 */
package app.connect;

import q3.RequestCallback;

public final class ClientConfig {

  public final ActivateButtonAction listener;
  public final int priority;
  public final RequestCallback callback;

  public ClientConfig(ActivateButtonAction listener, int priority, RequestCallback callback) {
    this.listener = listener;
    this.priority = priority;
    this.callback = callback;
  }
}
