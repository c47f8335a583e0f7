/*
 * Provider whose kind picks the dialog dependency that get returns: 0 gives the factory, 1 the
 * handler, and any other value a LayoutInflater fetched from the application's system services.
 */
package app.inject;

import android.view.LayoutInflater;

import app.dialog.DialogStyle;

import app.layout.ActionLambda;

import app.storage2.CalendarUtils;

import app.di.Provider;

public final class DialogComponentProvider implements Provider {
  public final int kind;
  public final DialogDependencies holder;

  public DialogComponentProvider(DialogDependencies holder, int kind) {
    this.kind = kind;
    this.holder = holder;
  }

  @Override
  public final Object get() {
    int kind = this.kind;
    DialogDependencies context = this.holder;
    switch (kind) {
      case 0:
        ActionLambda factory = context.factory;
        // Each branch routes its value through CalendarUtils.requireNonNull before returning it.
        CalendarUtils.requireNonNull(factory);
        return factory;
      case 1:
        DialogStyle handler = context.handler;
        CalendarUtils.requireNonNull(handler);
        return handler;
      default:
        // The inflater is fetched anew on each get call rather than cached.
        LayoutInflater inflater =
                (LayoutInflater) context.application.getSystemService("layout_inflater");
        CalendarUtils.requireNonNull(inflater);
        return inflater;
    }
  }
}
