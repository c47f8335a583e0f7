/*
 * Holds eleven public slots and no logic: three of type Provider and eight of type DialogFactory,
 * which other code sets and reads directly.
 */
package app.crypto.params;

import app.provider.Provider;

import app.inject.DialogFactory;

@SuppressWarnings("all")
public final class ProviderHolder {

    public Provider provider1;

    public Provider provider2;

    public Provider provider3;

    public DialogFactory provider4;

    public DialogFactory provider5;

    public DialogFactory provider6;

    public DialogFactory provider7;

    public DialogFactory provider8;

    public DialogFactory provider9;

    public DialogFactory provider10;

    public DialogFactory provider11;
}
