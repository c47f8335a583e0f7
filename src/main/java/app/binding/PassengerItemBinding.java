/*
 * Holds typed references to the views of one passenger row so callers can fill and read it without
 * repeated lookups. inflate builds the row from list_item_passenger, looks up each required child
 * by ID and fails fast, naming the first one absent; the swipe-row constructor then stores them. A
 * second constructor fills the same fields from a constraint-layout screen with a list, progress
 * bar and switches. layoutKind records which constructor ran, so getRoot and the typed getters
 * know what each field actually holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import ua.com.soltetec.client.R;

public final class PassengerItemBinding implements ViewBinding {

	// 0 when bound to the passenger list item, 1 when bound to the constraint layout.
	public final int layoutKind;

	/**
	 * Declared as ViewGroup because it holds either a SwipeRevealLayout (kind 0) or a
	 * ConstraintLayout (kind 1); getRoot casts it back by layoutKind.
	 */
	public final ViewGroup rootView;

	public final View deleteButton;

	public final FrameLayout itemContainer;

	public final View oneLineIconSlot;

	public final View oneLineContainer;

	public final View nameSlot;

	public final TextView phoneOneLineView;

	public final TextView phoneView;

	/**
	 * For kind 0 this is the same object as rootView, since inflate passes the root twice; for
	 * kind 1 it is a ListView.
	 */
	public final ViewGroup swipeLayout;

	public final View twoLinesContainer;

	public PassengerItemBinding(SwipeRevealLayout rootView, SwipeRevealLayout swipeLayout, FrameLayout itemContainer,
			LinearLayout oneLinesContainer, LinearLayout twoLinesContainer, AppCompatTextView nameView,
			AppCompatTextView phoneView, AppCompatTextView phoneOneLineView, ImageView oneLineIcon,
			FrameLayout deleteButton, ImageView twoLinesIcon) {
		this.layoutKind = 0;
		this.rootView = rootView;
		this.swipeLayout = swipeLayout;
		this.itemContainer = itemContainer;
		this.oneLineContainer = oneLinesContainer;
		this.twoLinesContainer = twoLinesContainer;
		this.nameSlot = nameView;
		this.phoneView = phoneView;
		this.phoneOneLineView = phoneOneLineView;
		this.oneLineIconSlot = oneLineIcon;
		this.deleteButton = deleteButton;
	}

	/**
	 * Reuses the row's fields for another screen: the text view lands in deleteButton, the
	 * progress bar in nameSlot, the first switch in phoneView and the two labels in
	 * phoneOneLineView and oneLineIconSlot. Code reading these fields must check layoutKind first.
	 */
	public PassengerItemBinding(ConstraintLayout rootView, ListView listView, TextView textView, FrameLayout frameLayout,
			View firstView, View secondView, ProgressBar progressBar, Switch firstSwitch, TextView firstLabel,
			TextView secondLabel, Switch secondSwitch) {
		this.layoutKind = 1;
		this.rootView = rootView;
		this.swipeLayout = listView;
		this.deleteButton = textView;
		this.itemContainer = frameLayout;
		this.oneLineContainer = firstView;
		this.twoLinesContainer = secondView;
		this.nameSlot = progressBar;
		this.phoneView = firstSwitch;
		this.phoneOneLineView = firstLabel;
		this.oneLineIconSlot = secondLabel;
	}

	@NonNull
	@Override
	public View getRoot() {
		// Any value other than 0 takes the ConstraintLayout cast; each constructor sets a root of
		// the matching type, so neither cast fails.
		switch (layoutKind) {
			case 0:
				return (SwipeRevealLayout) rootView;
			default:
				return (ConstraintLayout) rootView;
		}
	}

	@NonNull
	public static PassengerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
		// Passing parent with attachToParent false lets the parent supply layout params without
		// adding the view; the caller attaches it.
		var view = inflater.inflate(R.layout.list_item_passenger, parent, false);
		var swipeLayout = (SwipeRevealLayout) view;
		int id;
		// Each lookup runs only when all earlier ones succeeded, so id ends up holding the first
		// missing view in this order: container, one-line, two-lines, name, phone, one-line phone,
		// one-line icon, delete button, two-lines icon.
		var itemContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.idPassengerItemContainer);
		if (itemContainer != null) {
			var oneLinesContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.idPassengerItemOneLine);
			if (oneLinesContainer != null) {
				var twoLinesContainer = (LinearLayout) ViewBindings.findChildViewById(view, R.id.idPassengerItemTwoLines);
				if (twoLinesContainer != null) {
					var nameView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.idPassengerName);
					if (nameView != null) {
						var phoneView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.idPassengerPhone);
						if (phoneView != null) {
							var phoneOneLineView = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.idPassengerPhoneOneLine);
							if (phoneOneLineView != null) {
								var oneLineIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.oneLineIcon);
								if (oneLineIcon != null) {
									var deleteButton = (FrameLayout) ViewBindings.findChildViewById(view, R.id.swipeDeleteButtonPassenger);
									if (deleteButton != null) {
										var twoLinesIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.twoLinesIcon);
										if (twoLinesIcon != null) {
											return new PassengerItemBinding(swipeLayout, swipeLayout, itemContainer, oneLinesContainer,
													twoLinesContainer, nameView, phoneView, phoneOneLineView, oneLineIcon, deleteButton, twoLinesIcon);
										}
										id = R.id.twoLinesIcon;
									} else {
										id = R.id.swipeDeleteButtonPassenger;
									}
								} else {
									id = R.id.oneLineIcon;
								}
							} else {
								id = R.id.idPassengerPhoneOneLine;
							}
						} else {
							id = R.id.idPassengerPhone;
						}
					} else {
						id = R.id.idPassengerName;
					}
				} else {
					id = R.id.idPassengerItemTwoLines;
				}
			} else {
				id = R.id.idPassengerItemOneLine;
			}
		} else {
			id = R.id.idPassengerItemContainer;
		}
		// getResourceName turns the int ID into a package:type/entry string, so a missing delete
		// button yields a message ending in id/swipeDeleteButtonPassenger.
		throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
	}

	/** The passenger's name (idPassengerName) of a bound row. */
	public AppCompatTextView getNameView() {
		// Only kind 0 bindings hold an AppCompatTextView here; in a kind 1 binding the slot holds
		// a ProgressBar and this cast throws ClassCastException.
		return (AppCompatTextView) nameSlot;
	}

	/** The one-line row's icon (oneLineIcon) of a bound row. */
	public ImageView getOneLineIcon() {
		// In a kind 1 binding this slot holds a TextView label, so the cast succeeds only for kind
		// 0.
		return (ImageView) oneLineIconSlot;
	}
}
