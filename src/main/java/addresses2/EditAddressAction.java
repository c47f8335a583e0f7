package addresses2;

/**
 * Base of the edit-address screen's actions and dialog states.
 */
public abstract class EditAddressAction {
}
