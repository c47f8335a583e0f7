/*
 * Handles the search key in the place search input. It pushes a ComponentActionFunction with id 23
 * onto the view's result channel, then hides the soft keyboard.
 */
package placesearch;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import app.mvi.Channel2;
import app.neworder.ComponentActionFunction;
import app.storage2.AppUtils;
import views.ViewUtils;
import ua.com.soltetec.components.search.PlaceSearchView;

public final class PlaceSearchEditorActionListener implements TextView.OnEditorActionListener {
    public final TextInputEditText input;
    public final PlaceSearchView view;

    public PlaceSearchEditorActionListener(TextInputEditText textInputEditText, PlaceSearchView placeSearchView) {
        this.view = placeSearchView;
        this.input = textInputEditText;
    }

    @Override // android.widget.TextView.OnEditorActionListener
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        int marker = PlaceSearchView.INIT_MARKER;
        // Any other action id leaves both the channel and the keyboard untouched.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            ((Channel2) this.view.getChanViewResult()).update(new ComponentActionFunction(this.view, 23));
            // The activity is found from the input view; without one the keyboard stays open,
            // though the action was already sent.
            Activity activity = ViewUtils.findActivity(this.input);
            if (activity != null) {
                AppUtils.hideSoftKeyboard(activity);
            }
        }
        // Returning true marks every editor action as handled, search or not, so the TextView's
        // default handling of that action does not run.
        return true;
    }
}
