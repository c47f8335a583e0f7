/*
 * Singleton cancel action for the payment links sheet, sent by ToggleLambda together with TRUE;
 * equality is by type, so any instance matches INSTANCE.
 */
package app.ui.sheet;

public final class OnCancelEvent extends PaymentLinksViewAction {

    public static final OnCancelEvent INSTANCE = new OnCancelEvent();

    public final boolean equals(Object obj) {
        return this == obj || obj instanceof OnCancelEvent;
    }

    public final int hashCode() {
        return 1335109803;
    }

    public final String toString() {
        return "OnCancel";
    }
}
