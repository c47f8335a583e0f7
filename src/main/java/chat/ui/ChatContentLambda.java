/*
 * Composable callback that replays a scrollToUnread call with the arguments captured at
 * construction: messages, order id, selected index, header slot and action handler. Compose
 * invokes it with a composer, and it forwards everything back into the same renderer.
 */
package chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ChatContentLambda implements Function2 {
   public final ChatViewComposables renderer;
   public final List messages;
   public final long orderId;
   public final Integer selectedIndex;
   public final Function2 header;
   public final Function1 onAction;
   /**
    * Change flags of the original call, reused on replay.
    */
   public final int $changed;

   public ChatContentLambda(final ChatViewComposables renderer, final List messages, final long orderId, final Integer selectedIndex, final Function2 header, final Function1 onAction, final int $changed) {
      this.renderer = renderer;
      this.messages = messages;
      this.orderId = orderId;
      this.selectedIndex = selectedIndex;
      this.header = header;
      this.onAction = onAction;
      this.$changed = $changed;
   }

   @Override
   public final Object invoke(final Object composer, final Object force) {
      ChatViewComposables renderer = this.renderer;
      List messages = this.messages;
      long orderId = this.orderId;
      Integer selectedIndex = this.selectedIndex;
      Function2 header = this.header;
      Function1 onAction = this.onAction;
      Composer $composer = (Composer) composer;
      // OR-ing in bit 0 before updateChangedFlags sets Compose's force flag, so the replayed call
      // recomposes even though its captured arguments have not changed.
      renderer.scrollToUnread(messages, orderId, selectedIndex, header, onAction, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
      return Unit.INSTANCE;
   }
}
