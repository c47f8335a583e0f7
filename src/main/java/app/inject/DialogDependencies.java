/*
 * Bundles the handler, factory and application that DialogComponentProvider hands out; all three
 * are final and set once in the constructor.
 */
package app.inject;

import android.app.Application;

import app.dialog.DialogStyle;

import app.layout.ActionLambda;

public final class DialogDependencies {
  public final DialogStyle handler;
  public final ActionLambda factory;
  public final Application application;

  public DialogDependencies(DialogStyle handler, ActionLambda factory, Application application) {
    this.handler = handler;
    this.factory = factory;
    this.application = application;
  }
}
