/*
 * A vertical container that shows an AppCodeEditText, declared as its XML child, above a helper
 * line that the container inflates itself. Because addView always inserts at index 0, the helper
 * view added during init ends up last and the XML child ends up first, where onFinishInflate finds
 * it. setError and setHelperText share that one line and switch the edit text between its error
 * and helper states.
 */
package ua.com.soltetec.ui.kit

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBindings
import app.binding.EditPlaceItemBinding
import ua.com.soltetec.client.R
import app.auth.ui.ViewTextWatcher

class AppCodeEditTextLayout @JvmOverloads constructor(
	context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs, 0) {
	
	/**
	 * Null until onFinishInflate. The setters use safe calls and fall back to fixed colors while
	 * it is absent.
	 */
	var editText: AppCodeEditText? = null
	val binding: EditPlaceItemBinding
	
	// Children are always inserted first so the helper text stays below them
	override fun addView(child: View, index: Int, params: ViewGroup.LayoutParams) {
		super.addView(child, 0, params)
	}
	
	override fun onFinishInflate() {
		super.onFinishInflate()
		
		// Child 0 must be an AppCodeEditText. With several XML children the last one declared sits
		// at index 0, and with none the helper text sits there and the cast throws.
		editText = getChildAt(0) as AppCodeEditText?
		editText?.addTextChangedListener(
			ViewTextWatcher(
				this@AppCodeEditTextLayout,
				8
			)
		)
	}
	
	/**
	 * An empty error hides the line and clears the error flag. Helper mode is turned off in either
	 * case.
	 */
	fun setError(error: String) {
		editText?.isError = error.isNotEmpty()
		editText?.showHelper = false
		(binding.placeView as AppCompatTextView).text = error
		(binding.placeView as AppCompatTextView).setTextColor(editText?.errorColor ?: Color.RED)
		(binding.placeView as AppCompatTextView).isVisible = error.isNotEmpty()
	}
	
	/**
	 * Mirrors setError: it clears the error state and uses the helper color.
	 */
	fun setHelperText(text: String) {
		editText?.showHelper = text.isNotEmpty()
		editText?.isError = false
		(binding.placeView as AppCompatTextView).text = text
		(binding.placeView as AppCompatTextView).setTextColor(editText?.helperColor ?: Color.GREEN)
		(binding.placeView as AppCompatTextView).isVisible = text.isNotEmpty()
	}
	
	init {
		LayoutInflater.from(context).inflate(R.layout.appcodeedittext_layout, this)
		val helperText = ViewBindings.findChildViewById<AppCompatTextView>(this, R.id.helperText)
			?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(R.id.helperText))
		binding = EditPlaceItemBinding(this, helperText, 0)
		
		orientation = VERTICAL
	}
}
