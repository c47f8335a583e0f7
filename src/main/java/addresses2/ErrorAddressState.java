/*
 * Field-free EditAddressAction subtype whose one shared instance is INSTANCE.
 */
package addresses2;

public final class ErrorAddressState extends EditAddressAction {
    public static final ErrorAddressState INSTANCE = new ErrorAddressState();
}
