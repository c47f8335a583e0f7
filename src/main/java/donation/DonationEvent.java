/*
 * Common base for the donation events defined as singletons beside it, such as OnBack and
 * OneTimeDonate.
 */
package donation;

public abstract class DonationEvent {
}
