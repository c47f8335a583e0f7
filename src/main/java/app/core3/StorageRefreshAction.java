/*
 * No-argument action that binds one of the store's named channels. It then either passes the
 * channel to Helpers.emitEvent with a fixed code or applies an updater to it, and returns Unit.
 */
package app.core3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.mvi.StateNode;
import app.loyalty.purchase.Helpers;

public final class StorageRefreshAction implements Function0 {
    // Selects which channel binding invoke() performs.
    public final int kind;
    public final StateNode store;

    public StorageRefreshAction(StateNode store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        // Kinds 2 and 3 use the same donation-state channel key: kind 2 emits it, while kind 3
        // updates it with ModelMapper(8). Any kind other than 0 to 3 binds the analytics
        // properties channel.
        switch (this.kind) {
            case 0:
                Helpers.emitEvent(19, this.store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_savedorders", null));
                return Unit.INSTANCE;
            case 1:
                Helpers.emitEvent(18, this.store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_saved_order_updates", null));
                return Unit.INSTANCE;
            case 2:
                Helpers.emitEvent(9, this.store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_donation_state", null));
                return Unit.INSTANCE;
            case 3:
                this.store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_donation_state", null).update(new ModelMapper(8));
                return Unit.INSTANCE;
            default:
                Helpers.emitEvent(27, this.store.bindChannel("STATIC_PREFIX_ROOT_BUILDER_chan_properties_for_analytics", null));
                return Unit.INSTANCE;
        }
    }
}
