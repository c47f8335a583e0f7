/*
 * Singleton back action for the payment links sheet; equals accepts any OnBackEvent, so comparing
 * by type or by identity gives the same answer.
 */
package app.ui.sheet;

public final class OnBackEvent extends PaymentLinksViewAction {

    public static final OnBackEvent INSTANCE = new OnBackEvent();

    public final boolean equals(Object obj) {
        return this == obj || obj instanceof OnBackEvent;
    }

    public final int hashCode() {
        return 1328731992;
    }

    public final String toString() {
        return "OnBack";
    }
}
