/*
 * Ties the app_bar_with_compose layout to typed fields. inflate builds the view tree and then
 * calls bind, which looks up the app bar, two buttons and two ComposeView slots before handing
 * them to the constructor. A layout that lacks any of the five ids fails at once with a
 * NullPointerException, not later when a field is used.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ua.com.soltetec.client.R;
import ua.com.soltetec.ui.kit.AppBar;
import ua.com.soltetec.ui.kit.AppButton;

/**
 * Holds an app bar over a Compose body (app_bar_with_compose).
 */
public final class AppBarWithComposeBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final AppBar appBar;

    public final ComposeView composeContent;

    public final AppButton btnBack;

    public final AppButton btnOption;

    public final ComposeView bottomComposeContent;

    public AppBarWithComposeBinding(LinearLayout rootView, AppBar appBar, ComposeView composeContent,
            AppButton btnBack, AppButton btnOption, ComposeView bottomComposeContent) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.composeContent = composeContent;
        this.btnBack = btnBack;
        this.btnOption = btnOption;
        this.bottomComposeContent = bottomComposeContent;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Inflates the layout and, when attachToParent is set, adds it to parent.
     */
    public static AppBarWithComposeBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates with attachToRoot false so that parent still supplies the layout params while
        // the returned view is the layout's own root. When attachToParent is true, parent must not
        // be null, or addView throws.
        View root = inflater.inflate(R.layout.app_bar_with_compose, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks the children up; a missing one throws NullPointerException naming its id.
     */
    public static AppBarWithComposeBinding bind(View rootView) {
        // id is reassigned just before each lookup, so when a check fails it still holds the id of
        // the first missing view. For example, a layout without btnOption leaves id at
        // R.id.btnOption, and the message names it.
        int id = R.id.appBar;
        AppBar appBar = ViewBindings.findChildViewById(rootView, id);
        if (appBar != null) {
            id = R.id.composeContent;
            ComposeView composeContent = ViewBindings.findChildViewById(rootView, id);
            if (composeContent != null) {
                id = R.id.btnBack;
                AppButton btnBack = ViewBindings.findChildViewById(rootView, id);
                if (btnBack != null) {
                    id = R.id.btnOption;
                    AppButton btnOption = ViewBindings.findChildViewById(rootView, id);
                    if (btnOption != null) {
                        id = R.id.bottomComposeContent;
                        ComposeView bottomComposeContent = ViewBindings.findChildViewById(rootView, id);
                        if (bottomComposeContent != null) {
                            // The layout's root must be a LinearLayout; any other root throws
                            // ClassCastException here, even after all five children were found.
                            return new AppBarWithComposeBinding((LinearLayout) rootView, appBar, composeContent,
                                    btnBack, btnOption, bottomComposeContent);
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the int id into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
