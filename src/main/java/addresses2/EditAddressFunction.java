/*
 * Wraps an EditAddressComponent and a Place as a callback taking an ErrorResponse and a Unit. Kind
 * 0 forwards both to onDeleteResult and every other kind to onUpdateResult, each with the captured
 * component and place, and the handler's result is returned unchanged.
 */
package addresses2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.mvi.ErrorResponse;
import ua.com.soltetec.components.menu.addresses.edit.EditAddressComponent;
import ua.com.soltetec.models.places.Place;

public final class EditAddressFunction implements Function2 {
    /**
     * Only 0 is special: values such as 1, 2 or -1 all take the update branch.
     */
    public final int kind;
    public final EditAddressComponent addressComponent;
    public final Place place;

    public EditAddressFunction(EditAddressComponent editAddressComponent, Place place, int i) {
        this.kind = i;
        this.addressComponent = editAddressComponent;
        this.place = place;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Place place = this.place;
        EditAddressComponent editAddressComponent = this.addressComponent;
        // Both casts run before the switch, so an argument of the wrong type throws
        // ClassCastException whatever the kind.
        ErrorResponse errorResponse = (ErrorResponse) obj;
        Unit unit = (Unit) obj2;
        switch (i) {
            case 0:
                return EditAddressComponent.onDeleteResult(editAddressComponent, place, errorResponse, unit);
            default:
                return EditAddressComponent.onUpdateResult(editAddressComponent, place, errorResponse, unit);
        }
    }
}
