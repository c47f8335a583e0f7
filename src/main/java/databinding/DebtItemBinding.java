/*
 * Holds a debt row's views: two texts, a layout for the debt's parts and an options container, all
 * under a FrameLayout root. There is no inflate or bind here, so the caller supplies each view,
 * and getRoot returns the FrameLayout it was given.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import ua.com.soltetec.ui.kit.AppCornersLayout;

/**
 * Holds a debt row (layout_debt_item); DebtView looks its children up.
 */
public final class DebtItemBinding implements ViewBinding {
    public final FrameLayout rootView;

    public final AppCompatTextView date;

    public final LinearLayout debtPartsLayout;

    public final AppCompatTextView description;

    public final AppCornersLayout optionsContainer;

    /**
     * Each field is assigned once here, so a row's views stay fixed for the binding's life.
     */
    public DebtItemBinding(FrameLayout rootView, AppCompatTextView date,
            LinearLayout debtPartsLayout, AppCompatTextView description,
            AppCornersLayout optionsContainer) {
        this.rootView = rootView;
        this.date = date;
        this.debtPartsLayout = debtPartsLayout;
        this.description = description;
        this.optionsContainer = optionsContainer;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
