/*
 * Field-free EditAddressAction subtype whose one shared instance is INSTANCE.
 */
package addresses2;

public final class LoadingAddressState extends EditAddressAction {
    public static final LoadingAddressState INSTANCE = new LoadingAddressState();
}
