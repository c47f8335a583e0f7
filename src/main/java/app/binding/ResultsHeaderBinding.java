package app.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a results header whose root is its title text.
 */
public final class ResultsHeaderBinding implements ViewBinding {
    public final AppCompatTextView rootView;

    public final AppCompatTextView title;

    public ResultsHeaderBinding(AppCompatTextView rootView, AppCompatTextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * Binds a header view; it must be an AppCompatTextView, or the cast throws.
     */
    public static ResultsHeaderBinding bind(View rootView) {
        AppCompatTextView title = (AppCompatTextView) rootView;
        return new ResultsHeaderBinding(title, title);
    }
}
