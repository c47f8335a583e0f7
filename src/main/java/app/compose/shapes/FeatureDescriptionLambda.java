/*
 * Single-argument callback bound to a FeatureDescriptionComponent. It forwards its argument to one
 * of two static handlers on that component, chosen by kind.
 */
package app.compose.shapes;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.common.description.FeatureDescriptionComponent;

public final class FeatureDescriptionLambda implements Function1 {
    public final int kind;
    public final FeatureDescriptionComponent owner;

    public FeatureDescriptionLambda(FeatureDescriptionComponent featureDescriptionComponent, int i) {
        this.kind = i;
        this.owner = featureDescriptionComponent;
    }

    @Override
    public final Object invoke(Object p0) {
        int i = this.kind;
        FeatureDescriptionComponent featureDescriptionComponent = this.owner;
        // Kind 0 casts the argument to FieldState for onBackState. Any other kind casts it to
        // ViewModel2 for onAttachedState, so an argument of the wrong type fails with
        // ClassCastException.
        switch (i) {
            case 0:
                return FeatureDescriptionComponent.onBackState(featureDescriptionComponent, (FieldState) p0);
            default:
                return FeatureDescriptionComponent.onAttachedState(featureDescriptionComponent, (ViewModel2) p0);
        }
    }
}
