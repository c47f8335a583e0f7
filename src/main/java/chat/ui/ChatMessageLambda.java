/*
 * Composable callback that replays a chatItem call with everything captured at construction: the
 * modifier, the message, the two int values onClick and onLongClick, the retry and image-click
 * handlers, and the original change and default flags.
 */
package chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.order.chat.ChatMessage;

public final class ChatMessageLambda implements Function2 {
   public final ChatViewComposables renderer;
   public final Modifier modifier;
   public final ChatMessage message;
   /**
    * Passed to chatItem unchanged, as is onLongClick.
    */
   public final int onClick;
   public final int onLongClick;
   public final Function1 onRetry;
   public final Function1 onImageClick;
   public final int $changed;
   /**
    * Default-argument mask of the original call, forwarded unchanged so that omitted arguments
    * stay omitted on replay.
    */
   public final int $default;

   public ChatMessageLambda(final ChatViewComposables renderer, final Modifier modifier, final ChatMessage message, final int onClick, final int onLongClick, final Function1 onRetry, final Function1 onImageClick, final int $changed, final int $default) {
      this.renderer = renderer;
      this.modifier = modifier;
      this.message = message;
      this.onClick = onClick;
      this.onLongClick = onLongClick;
      this.onRetry = onRetry;
      this.onImageClick = onImageClick;
      this.$changed = $changed;
      this.$default = $default;
   }

   @Override
   public final Object invoke(final Object composer, final Object force) {
      ChatViewComposables renderer = this.renderer;
      Modifier modifier = this.modifier;
      ChatMessage message = this.message;
      int onClick = this.onClick;
      int onLongClick = this.onLongClick;
      Function1 onRetry = this.onRetry;
      Function1 onImageClick = this.onImageClick;
      int $default = this.$default;
      Composer $composer = (Composer) composer;
      // The captured change flags get bit 0 set, which forces chatItem to recompose instead of
      // skipping on this replay; the default mask is not altered.
      renderer.chatItem(modifier, message, onClick, onLongClick, onRetry, onImageClick, $composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), $default);
      return Unit.INSTANCE;
   }
}
