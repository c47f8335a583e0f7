/*
 * Gathers the main screen's views, rooted at a MainView, into final fields that the constructor
 * fills in one pass, and getRoot returns that root. Buttons, containers, the drawer, the map host
 * and a top notification with an animated icon and text are all reached through this object.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import ua.com.soltetec.components.MainView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.kit.AppCornersLayout;
import ua.com.soltetec.ui.kit.AppFlowContainer;

/**
 * Holds the child views of the main screen; ViewActionFunction (kind 9) looks them up.
 * rootContainer is the root itself.
 */
public final class MainViewBinding implements ViewBinding {
    public final MainView rootView;

    public final MainView rootContainer;

    public final AppButton driverPanel;

    public final AppButton locationButton;

    public final AppButton orderPanel;

    public final DrawerLayout drawerLayout;

    public final LinearLayout fabsContainer;

    public final FrameLayout cancellationContainer;

    public final FrameLayout bottomSheetContainer;

    public final AppFlowContainer pnlContent;

    public final FrameLayout pnlFlowContent;

    public final FrameLayout mapContainer;

    public final AppCornersLayout topAppNotification;

    /**
     * A Lottie view, so the notification icon plays an animation rather than showing a static
     * image.
     */
    public final LottieAnimationView notificationIcon;

    public final AppCompatTextView notificationText;

    /**
     * Takes one argument fewer than there are fields, since rootContainer comes from rootView. The
     * three AppButtons share a type, and so do the four FrameLayouts, so a reordered call still
     * compiles but binds the wrong views; follow this signature exactly.
     */
    public MainViewBinding(MainView rootView, AppButton driverPanel, AppButton locationButton,
            AppButton orderPanel, DrawerLayout drawerLayout, LinearLayout fabsContainer,
            FrameLayout cancellationContainer, FrameLayout bottomSheetContainer,
            AppFlowContainer pnlContent, FrameLayout pnlFlowContent, FrameLayout mapContainer,
            AppCornersLayout topAppNotification, LottieAnimationView notificationIcon,
            AppCompatTextView notificationText) {
        this.rootView = rootView;
        // Both root fields refer to the same object, so any change to what is passed as rootView
        // also changes this field.
        this.rootContainer = rootView;
        this.driverPanel = driverPanel;
        this.locationButton = locationButton;
        this.orderPanel = orderPanel;
        this.drawerLayout = drawerLayout;
        this.fabsContainer = fabsContainer;
        this.cancellationContainer = cancellationContainer;
        this.bottomSheetContainer = bottomSheetContainer;
        this.pnlContent = pnlContent;
        this.pnlFlowContent = pnlFlowContent;
        this.mapContainer = mapContainer;
        this.topAppNotification = topAppNotification;
        this.notificationIcon = notificationIcon;
        this.notificationText = notificationText;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
