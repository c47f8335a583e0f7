/*
 * One shared, data-free AddressEvent, reached through INSTANCE.
 */
package addresses;

public final class AddressEventIdle extends AddressEvent {
    public static final AddressEventIdle INSTANCE = new AddressEventIdle();
}
