/*
 * Singleton event for the alert's more action; it equals any OnMoreEvent and prints as OnMore.
 */
package donation.intro;

public final class OnMoreEvent extends DonationIntroAlertEvent {

    public static final OnMoreEvent INSTANCE = new OnMoreEvent();

    public final boolean equals(Object obj) {
        return this == obj || obj instanceof OnMoreEvent;
    }

    public final int hashCode() {
        return 2122665658;
    }

    public final String toString() {
        return "OnMore";
    }
}
