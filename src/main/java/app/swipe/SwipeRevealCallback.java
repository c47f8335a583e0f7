package app.swipe;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

/**
 * Listener that a place row's swipe layout tells when it comes to rest open or closed.
 */
public interface SwipeRevealCallback extends SwipeRevealLayout.SwipeListener {
}
