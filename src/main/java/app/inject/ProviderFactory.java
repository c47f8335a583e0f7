/*
 * Provider with two branches: kind 0 returns the Application of a ContextHolder and any other kind
 * the delegate of a ConfigHolder, so holder's type must match kind or the cast throws
 * ClassCastException.
 */
package app.inject;

import app.module.ContextHolder;

import android.app.Application;

import app.model.ButtonStyle;

import app.storage2.CalendarUtils;

import app.di.Provider;

public final class ProviderFactory implements Provider {
  public final int kind;
  public final Object holder;

  public ProviderFactory(Object holder, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public final Object get() {
    int kind = this.kind;
    Object holder = this.holder;
    switch (kind) {
      case 0:
        Application application = ((ContextHolder) holder).application;
        CalendarUtils.requireNonNull(application);
        return application;
      // Negative kinds land here as well.
      default:
        ButtonStyle delegate = ((ConfigHolder) holder).delegate;
        CalendarUtils.requireNonNull(delegate);
        return delegate;
    }
  }
}
