/*
 * One function object whose work is chosen by kind: kind 0 attaches a global layout listener to a
 * View from inside a disposable effect, and any other kind fills the server dialog's adapter with
 * prefixed strings. The three constructor fields are cast to different types for each kind, so a
 * caller passing a mismatched combination gets a ClassCastException when invoke runs.
 */
package app.ui.compose

import android.view.View
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import ua.com.soltetec.client.databinding.DialogChangeApiUrlBinding

class ViewEffectLambda(val target: Any?, val holder: Any?, val extra: Any?, val kind: Int) : Function1<Any?,Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // For kind 0, holder must be a MutableState, extra a one-argument block, p1 the
                // DisposableEffectScope and target a View.
                val action = holder as MutableState<*>
                val block = extra as (Any?) -> Unit
                val scope = p1 as DisposableEffectScope
                val target = target as View
                when (target) {
                    else->{
                            val listener = AnimatedVisibilityContent(target, scope, action, block)
                            // The listener is added to the view tree observer and is not removed
                            // here. The returned AppIconColors holds both the view and the
                            // listener.
                            target.viewTreeObserver.addOnGlobalLayoutListener(listener)
                            return AppIconColors(target, listener)

                    }
                }
            }
            else -> {
                // Any kind other than 0 expects the server dialog's binding, an adapter and a String
                // prefix.
                val mnueItem = target as DialogChangeApiUrlBinding
                // The adapter may be null only when the list is null, because it is dereferenced
                // with !! whenever numbers is present.
                val adapter = holder as ArrayAdapter<String>?
                val numberPrefix= extra as String
                val numbers = p1 as List<String>?
                with(mnueItem) {
                        when(this) {
                            else->{
                                   val progress = loadBranchesProgress as ProgressBar
                                   // The progress bar is hidden even when numbers is null, so a
                                   // failed or empty load still stops the spinner.
                                   progress.visibility = View.GONE
                                   if (numbers != null) {
                                       // Each entry gets the prefix, for example prefix "x" with
                                       // ["a", "b"] adds ["xa", "xb"] to the adapter.
                                       val strings = numbers.map { numberPrefix + it }
                                       adapter!!.addAll(strings)
                                   }
                                    Unit
                                }
                            }
                    }
                }
            }
        }
    }
