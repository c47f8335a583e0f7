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
