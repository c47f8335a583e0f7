package ua.com.soltetec.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

import androidx.compose.runtime.internal.StabilityInferred

/**
 * The height from layout params or the parent spec has no effect. Height always follows the width
 * spec.
 */
@StabilityInferred(parameters = 1)
class AppSquareLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

	// Measures with the width spec for both dimensions to keep the layout square.
	override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
		super.onMeasure(widthMeasureSpec, widthMeasureSpec)
	}

}
