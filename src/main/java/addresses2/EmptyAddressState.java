/*
 * Field-free EditAddressAction subtype whose one shared instance is INSTANCE.
 */
package addresses2;

public final class EmptyAddressState extends EditAddressAction {
    public static final EmptyAddressState INSTANCE = new EmptyAddressState();
}
