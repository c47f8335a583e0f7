/*
 * Adapts a ProfileAddInfoComponent to a one-argument function. Type 0 passes a
 * ProfileAddInfoViewModel to loadStateFromProfile, and any other type passes a
 * ProfileAddInfoOutput to createBackOutput; the component's result is returned unchanged.
 */
package app.profile.addinfo;

import kotlin.jvm.functions.Function1;

import ua.com.soltetec.components.menu.profile.info.ProfileAddInfoComponent;

public final class ProfileAddInfoAction implements Function1 {
    // 0 loads the state from the profile, any other value creates the back output
    public final int type;
    public final ProfileAddInfoComponent component;

    public ProfileAddInfoAction(ProfileAddInfoComponent component, int type) {
        this.type = type;
        this.component = component;
    }

    @Override
    public final Object invoke(Object o) {
        int type = this.type;
        ProfileAddInfoComponent component = this.component;
        switch (type) {
            case 0:
                // An argument of the other type throws ClassCastException before the component is
                // called.
                return ProfileAddInfoComponent.loadStateFromProfile(component, (ProfileAddInfoViewModel) o);
            default:
                return ProfileAddInfoComponent.createBackOutput(component, (ProfileAddInfoOutput) o);
        }
    }
}
