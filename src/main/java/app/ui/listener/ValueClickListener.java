/*
 * Click listener that sends an integer fixed at construction to one of three targets, chosen by
 * kind. The target is stored as Object and cast on every click, so it must match its kind or the
 * click throws ClassCastException.
 */
package app.ui.listener;

import android.view.View;

import kotlin.jvm.functions.Function1;

import app.mvi.Channel2;
import app.dialog.SelectAlertMapper;

import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView;
import ua.com.soltetec.components.orders.create.time.OrderTimeView;

public final class ValueClickListener implements View.OnClickListener {

    public final int kind;
    public final Object target;
    public final int value;

    public ValueClickListener(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        int i2 = this.value;
        Object obj = this.target;
        // Kind 0 calls a Function1 with the boxed value; kind 1 posts SelectAlertMapper(value, 5)
        // to a PlacesEditorView action channel; any other kind posts SelectAlertMapper(value, 6)
        // to an OrderTimeView selection channel.
        switch (i) {
            case 0:
                ((Function1) obj).invoke(Integer.valueOf(i2));
                break;
            case 1:
                ((Channel2) ((PlacesEditorView) obj).getChanViewAction()).update(new SelectAlertMapper(i2, 5));
                break;
            default:
                ((Channel2) ((OrderTimeView) obj).getSelectionChan()).update(new SelectAlertMapper(i2, 6));
                break;
        }
    }
}
