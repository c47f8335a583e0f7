package flow;

import android.content.Context;

import app.mvi.ViewLifecycleCallbacks;

/**
 * A screen view shown in the app's flow container: it gets the lifecycle hooks, and tells the
 * container how to show it (slide-in, scrim colour, light status bar when it can be dismissed).
 */
public interface AppFlowView extends ViewLifecycleCallbacks {
    /**
     * Flow views slide in from the bottom while the content beneath fades out.
     */
    default boolean isFlowEnabled() {
        return true;
    }

    /**
     * Drawer views are animated in and out by the container.
     */
    default boolean isDrawerEnabled() {
        return true;
    }

    /**
     * Colour the container shows behind this view; transparent by default.
     */
    default int getScrimColor(Context context) {
        return 0;
    }

    default boolean canDismiss() {
        return true;
    }

    /**
     * Whether the view shows its toolbar. Off unless the view says so.
     */
    default boolean isToolbarVisible() {
        return false;
    }

    /**
     * Whether the view shows its app bar. Off unless the view says so.
     */
    default boolean isAppBarVisible() {
        return false;
    }

    /**
     * Whether the view has a toolbar. Off unless the view says so.
     */
    default boolean hasToolbar() {
        return false;
    }

    /**
     * Whether the toolbar shows a title. Off unless the view says so.
     */
    default boolean isTitleEnabled() {
        return false;
    }

    /**
     * Whether the view shows a title. Off unless the view says so.
     */
    default boolean showsTitle() {
        return false;
    }

    /**
     * Whether the view has a title. Off unless the view says so.
     */
    default boolean hasTitle() {
        return false;
    }

    /**
     * Whether the toolbar offers back. Off unless the view says so.
     */
    default boolean isBackEnabled() {
        return false;
    }

    /**
     * Whether the back button is shown. Off unless the view says so.
     */
    default boolean isBackButtonVisible() {
        return false;
    }

    /**
     * Whether the view shows a back button. Off unless the view says so.
     */
    default boolean showsBackButton() {
        return false;
    }

    /**
     * Whether the view has a back button. Off unless the view says so.
     */
    default boolean hasBackButton() {
        return false;
    }

    /**
     * Whether the close button is shown. Off unless the view says so.
     */
    default boolean isCloseButtonVisible() {
        return false;
    }

    /**
     * Whether the view has content pinned to its bottom. Off unless the view says so.
     */
    default boolean hasBottomContent() {
        return false;
    }

    /**
     * Whether the view covers the whole screen. Off unless the view says so.
     */
    default boolean isFullScreen() {
        return false;
    }

    /**
     * Whether the view takes the full height. Off unless the view says so.
     */
    default boolean isFullHeight() {
        return false;
    }

    /**
     * Whether the view is drawn over the content beneath it. Off unless the view says so.
     */
    default boolean isTransparent() {
        return false;
    }

    /**
     * Whether the view can be dismissed. Off unless the view says so.
     */
    default boolean isDismissible() {
        return false;
    }

    /**
     * Whether the view can be swiped away. Off unless the view says so.
     */
    default boolean isSwipeable() {
        return false;
    }

    /**
     * Whether the view can be dragged. Off unless the view says so.
     */
    default boolean isDraggable() {
        return false;
    }

    /**
     * Whether the view can be hidden by dragging it down. Off unless the view says so.
     */
    default boolean isHideable() {
        return false;
    }

    /**
     * Whether the status bar uses dark icons over this view. Off unless the view says so.
     */
    default boolean isLightStatusBar() {
        return false;
    }

    /**
     * Whether the navigation bar uses dark icons over this view. Off unless the view says so.
     */
    default boolean isLightNavigationBar() {
        return false;
    }

    /**
     * Whether the toolbar shows its navigation icon. Off unless the view says so.
     */
    default boolean showsNavigationIcon() {
        return false;
    }

    /**
     * Whether the view shows a back button. Off unless the view says so.
     */
    default boolean showBackButton() {
        return false;
    }

    /**
     * Whether the toolbar offers home. Off unless the view says so.
     */
    default boolean isHomeEnabled() {
        return false;
    }

    /**
     * Whether the view shows a close button. Off unless the view says so.
     */
    default boolean showsCloseButton() {
        return false;
    }

    /**
     * Whether the close button is shown. Off unless the view says so.
     */
    default boolean isCloseVisible() {
        return false;
    }

    /**
     * Whether a divider is shown under the toolbar. Off unless the view says so.
     */
    default boolean isDividerVisible() {
        return false;
    }

    /**
     * Whether the view shows a divider under its toolbar. Off unless the view says so.
     */
    default boolean showsDivider() {
        return false;
    }

    /**
     * Whether the view keeps a top inset. Off unless the view says so.
     */
    default boolean isTopInsetEnabled() {
        return false;
    }

    /**
     * Whether the view overlays the content beneath it. Off unless the view says so.
     */
    default boolean isOverlay() {
        return false;
    }

    /**
     * Whether the view floats over the content beneath it. Off unless the view says so.
     */
    default boolean isFloating() {
        return false;
    }

    /**
     * Whether the status bar is dark over this view. Off unless the view says so.
     */
    default boolean usesDarkStatusBar() {
        return false;
    }

    /**
     * Whether the navigation bar scrim is left out under this view. Off unless the view says so.
     */
    default boolean disableNavBarScrim() {
        return false;
    }

    /**
     * Height of the status bar above this view; none by default.
     */
    default int getStatusBarHeight(Context context) {
        return 0;
    }

    /**
     * Height of the status bar above this view; none by default.
     */
    default int statusBarHeight(Context context) {
        return 0;
    }

    /**
     * Top inset of this view; none by default.
     */
    default int getTopInset(Context context) {
        return 0;
    }

    /**
     * Top inset of this view; none by default.
     */
    default int topInset(Context context) {
        return 0;
    }

    /**
     * Height of the navigation bar below this view; none by default.
     */
    default int getNavBarHeight(Context context) {
        return 0;
    }

    /**
     * Height the view shows when collapsed; none by default.
     */
    default int getPeekHeight(Context context) {
        return 0;
    }

    /**
     * Status bar colour over this view; transparent by default.
     */
    default int getStatusBarColor(Context context) {
        return 0;
    }
}
