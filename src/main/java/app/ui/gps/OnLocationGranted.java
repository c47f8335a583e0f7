package app.ui.gps;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import ua.com.soltetec.models.CurrentLocation;

/**
 * Callback that reads the view model's currentLocationState and runs onGranted only for COARSE or
 * FINE.
 */
public final class OnLocationGranted implements Function0 {
    public final Function0 onGranted;
    public final ViewModel2 viewModel;
    public final Function1 onChanged;

    public OnLocationGranted(Function0 onGranted, Function1 onChanged, ViewModel2 viewModel) {
        this.onGranted = onGranted;
        this.onChanged = onChanged;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        CurrentLocation.State state = this.viewModel.currentLocationState;
        switch (state) {
            case COARSE:
            case FINE:
                this.onGranted.invoke();
                break;
            default:
                break;
        }
        // Runs after the check, so onChanged receives ShowCurrentLocationState whether or not
        // onGranted ran. For DISABLE, for example, only this call happens.
        this.onChanged.invoke(ShowCurrentLocationState.INSTANCE);
        return Unit.INSTANCE;
    }
}
