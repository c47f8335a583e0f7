/*
 * Checked exception whose only state is the message passed to Exception.
 */
package app.wallet.error;

public final class WalletStateException extends Exception {
    public WalletStateException(final String message) {
        super(message);
    }
}
