/*
 * Empty base type that AddressEventIdle, OnDragEndEvent and UpdatedAddressListOnDragEvent extend.
 */
package addresses;

public abstract class AddressEvent {
}
