/*
 * Checked exception carrying only a caller-supplied message, with no cause.
 */
package app.wallet.error;

public final class WalletMessageException extends Exception {
    public WalletMessageException(final String message) {
        super(message);
    }
}
