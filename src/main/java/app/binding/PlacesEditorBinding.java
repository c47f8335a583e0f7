/*
 * Holds the places editor's views, rooted at a PlacesEditorView, in final fields set by the
 * constructor. These are a bottom sheet with back and done buttons, a place view, a list of
 * places, a progress bar, a nested address limit binding and four Lottie arrow animations. getRoot
 * returns the root view.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import ua.com.soltetec.components.orders.create.placeseditor.PlacesEditorView;
import ua.com.soltetec.ui.kit.AppButton;
import ua.com.soltetec.ui.view.AppPlaceView;

/**
 * Holds the child views of the places editor; ViewBindingFactory (kind 27) looks them up.
 */
public final class PlacesEditorBinding implements ViewBinding {
    public final PlacesEditorView rootView;

    public final FrameLayout container;

    /**
     * The four arrow animations share one type and differ only by position, matching the
     * constructor order: down end, down start, up end, up start.
     */
    public final LottieAnimationView arrowEditorAnimationViewDownEnd;

    public final LottieAnimationView arrowEditorAnimationViewDownStart;

    public final LottieAnimationView arrowEditorAnimationViewUpEnd;

    public final LottieAnimationView arrowEditorAnimationViewUpStart;

    public final FrameLayout bottomSheet;

    public final AppButton btnBack;

    public final AppButton btnDone;

    public final AppPlaceView placeView;

    public final FrameLayout bottomSpacer;

    public final ContainerBinding addressLimit;

    public final ProgressBar progress;

    public final RecyclerView placesList;

    /**
     * container, bottomSheet and bottomSpacer are all FrameLayout, and btnBack and btnDone are
     * both AppButton. A reordered call compiles but binds views to the wrong fields, so follow
     * this signature exactly.
     */
    public PlacesEditorBinding(PlacesEditorView rootView, FrameLayout container,
            LottieAnimationView arrowEditorAnimationViewDownEnd,
            LottieAnimationView arrowEditorAnimationViewDownStart,
            LottieAnimationView arrowEditorAnimationViewUpEnd,
            LottieAnimationView arrowEditorAnimationViewUpStart, FrameLayout bottomSheet,
            AppButton btnBack, AppButton btnDone, AppPlaceView placeView, FrameLayout bottomSpacer,
            ContainerBinding addressLimit, ProgressBar progress, RecyclerView placesList) {
        this.rootView = rootView;
        this.container = container;
        this.arrowEditorAnimationViewDownEnd = arrowEditorAnimationViewDownEnd;
        this.arrowEditorAnimationViewDownStart = arrowEditorAnimationViewDownStart;
        this.arrowEditorAnimationViewUpEnd = arrowEditorAnimationViewUpEnd;
        this.arrowEditorAnimationViewUpStart = arrowEditorAnimationViewUpStart;
        this.bottomSheet = bottomSheet;
        this.btnBack = btnBack;
        this.btnDone = btnDone;
        this.placeView = placeView;
        this.bottomSpacer = bottomSpacer;
        this.addressLimit = addressLimit;
        this.progress = progress;
        this.placesList = placesList;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
