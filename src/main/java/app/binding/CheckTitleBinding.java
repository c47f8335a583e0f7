/*
 * Wraps the check screen's title row: a FrameLayout holding a left LinearLayout, a title text, a
 * right image and a badge text. CheckBinding keeps one instance of it in its titleCheck field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the check screen's title row (title_check): the amount, its currency and the arrow.
 */
public final class CheckTitleBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final LinearLayout leftView;

    public final AppCompatTextView title;

    public final AppCompatImageView rightView;

    public final AppCompatTextView badge;

    /**
     * Stores its arguments as given. Because title and badge are both AppCompatTextView, passing
     * them in the wrong order compiles but swaps the two fields.
     */
    public CheckTitleBinding(FrameLayout rootView, LinearLayout leftView, AppCompatTextView title,
            AppCompatImageView rightView, AppCompatTextView badge) {
        this.rootView = rootView;
        this.leftView = leftView;
        this.title = title;
        this.rightView = rightView;
        this.badge = badge;
    }

    @Override
    public View getRoot() {
        // Returns the FrameLayout of the title row.
        return rootView;
    }
}

