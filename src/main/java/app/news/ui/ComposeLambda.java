/*
 * Holds the arguments of one composable call so that Compose can call it again when that scope
 * restarts. Kind selects which of five composables is called, and the generic first to fourth and
 * function slots are cast back to that composable's parameter types. Each constructor must
 * therefore fill the slots in the order its case reads them. invoke uses the Composer argument,
 * ignores the second argument, and returns Unit.
 */
package app.news.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.compose.alert.AlertData;
import app.compose.alert.AppComposeAlertCompanion;
import app.compose.alert.LifecycleEvent;

import chat.ui.ChatViewComposables;
import chat.ui.ChatViewState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.gps.SearchPlaceOnMapComposables;
import app.ui.gps.ViewModel2;

import app.tripdetails.DriverViewModel;
import app.tripdetails.ReviewViewModel;
import app.tripdetails.TripDetailsSections;

import ua.com.soltetec.models.City;
import ua.com.soltetec.models.news.News;

/**
 * Restart lambda for several composables; {@code kind} selects which one is called again.
 */
public final class ComposeLambda implements Function2 {
    /**
     * 0 is news details, 1 is driver details, 2 is chat main content, 3 is the map search bottom
     * sheet, and any other value is the confirm-updates alert content.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function function;
    public final Object fourth;
    /**
     * The changed bitmask captured from the first call, passed on again at every restart.
     */
    public final int changedFlags;

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.kind) {
            case 0:
                ((NewsDetailView) this.first).newsDetails((Modifier) this.second, (News) this.third, (NewsDetailViewModel) this.fourth, (Function1) this.function, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;

            case 1:
                ((TripDetailsSections) this.first).DriverDetails((DriverViewModel) this.second, (ReviewViewModel) this.third, (City.SupportInfo.TicketChatProvider) this.fourth, (Function1) this.function, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;

            case 2:
                ((ChatViewComposables) this.first).chatMainContent((ChatViewState) this.second, (Function1) this.function, (LifecycleEvent) this.third, (MutableState) this.fourth, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;

            case 3:
                ((SearchPlaceOnMapComposables) this.first).BottomSheet((Modifier) this.second, (ViewModel2) this.third, (Function1) this.function, (Function0) this.fourth, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;

            // Every kind outside 0 to 3 ends up here. In this case the function slot is cast to
            // Function3 instead of Function1.
            default:
                ((AppComposeAlertCompanion) this.first).ConfirmUpdatesAlertContent((AlertData) this.second, (Function0) this.third, (Function0) this.fourth, (Function3) this.function, (Composer) composerObj, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }

    /**
     * General constructor. The caller sets kind and must place each argument in the slot its case
     * reads, or invoke throws ClassCastException on restart.
     */
    public ComposeLambda(Object first, Object second, Object third, Object fourth, Function function, int changedFlags, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.function = function;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixed to kind 3. The Function1 goes into function and the Function0 into fourth, which
     * matches the bottom-sheet case.
     */
    public ComposeLambda(SearchPlaceOnMapComposables searchPlaceOnMapComposables, Modifier modifier, ViewModel2 viewModel2, Function1 function1, Function0 function0, int changedFlags) {
        this.kind = 3;
        this.first = searchPlaceOnMapComposables;
        this.second = modifier;
        this.third = viewModel2;
        this.function = function1;
        this.fourth = function0;
        this.changedFlags = changedFlags;
    }

    /**
     * Fixed to kind 2. The lifecycle event goes into third and the drawer state into fourth, in
     * the order chatMainContent reads them.
     */
    public ComposeLambda(ChatViewComposables chatViewComposables, ChatViewState state, Function1 eventHandler, LifecycleEvent lifecycleEvent, MutableState drawerStateState, int changedFlags) {
        this.kind = 2;
        this.first = chatViewComposables;
        this.second = state;
        this.function = eventHandler;
        this.third = lifecycleEvent;
        this.fourth = drawerStateState;
        this.changedFlags = changedFlags;
    }
}
