package confirmphone

import android.view.View
import app.session2.ValueHolder

/**
 * Holds the animation callback registered on an icon's drawable (in payload) and the view that
 * shows it, which runs the delayed restart.
 */
class AnimatedIconView(val view: View) : ValueHolder()
