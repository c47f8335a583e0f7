/*
 * Carries one delegate that ProviderFactory returns for every kind except 0.
 */
package app.inject;

import app.ui.components.ButtonStyle;

public final class ConfigHolder {
  public final ButtonStyle delegate;

  public ConfigHolder(ButtonStyle delegate) {
    this.delegate = delegate;
  }
}
