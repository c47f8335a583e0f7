/*
 * Binds the list_item_simple row, a FrameLayout root with one text view, and exposes both as
 * fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.client.R;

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

	/** Inflates list_item_simple into parent without attaching unless attachToParent is set. */
	public static SimpleItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
		// The inflater never attaches here; attaching is done by hand below, so parent must be
		// non-null when attachToParent is true or addView throws NullPointerException.
		View view = inflater.inflate(R.layout.list_item_simple, parent, false);
		if (attachToParent) {
			parent.addView(view);
		}
		// The root must be a FrameLayout; a missing textView is not checked here and leaves the
		// field null.
		return new SimpleItemBinding((FrameLayout) view, view.findViewById(R.id.textView));
	}
}
