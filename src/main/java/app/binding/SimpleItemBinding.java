package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a FrameLayout root holding a single TextView. It is built directly from given views,
 * with no inflation or lookup.
 */
public final class SimpleItemBinding implements ViewBinding {

	public final FrameLayout rootView;

	public final TextView textView;

	public SimpleItemBinding(FrameLayout rootView, TextView textView) {
		this.rootView = rootView;
		this.textView = textView;
	}

	@NonNull
	@Override
	public View getRoot() {
		return rootView;
	}
}
