package app.ui.listener;

import androidx.viewbinding.ViewBinding;

import app.widgets.BindingViewHolder;

/**
 * View holder that only forwards the given ViewBinding to the BindingViewHolder constructor.
 */
public final class ReviewBindingHolder extends BindingViewHolder {
    public ReviewBindingHolder(ViewBinding viewBinding) {
        super(viewBinding);
    }
}
