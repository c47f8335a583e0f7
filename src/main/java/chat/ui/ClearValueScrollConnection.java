/*
 * Nested-scroll hook that resets a shared MutableState to null at the start of every scroll,
 * before any child consumes it.
 */
package chat.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;

public final class ClearValueScrollConnection implements NestedScrollConnection {
   public final MutableState state;

   public ClearValueScrollConnection(final MutableState state) {
      this.state = state;
   }

   @Override
   public long onPreScroll_OzD1aCk(long available, int source) {
      this.state.setValue(null);
      // Delegates to the interface default, which consumes nothing.
      return NestedScrollConnection.super.onPreScroll_OzD1aCk(available, source);
   }
}
