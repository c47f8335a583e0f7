/*
 * Field-free EditAddressAction subtype whose one shared instance is INSTANCE.
 */
package addresses2;

public final class ReadyAddressState extends EditAddressAction {
    public static final ReadyAddressState INSTANCE = new ReadyAddressState();
}
