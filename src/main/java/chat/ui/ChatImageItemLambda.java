/*
 * Composable body that shows a chat message's image. It fills requestBuilder from the local
 * Android Context and the image URI, builds request, gets imageLoader from the Context and hands
 * both to e.n0_2.a. Centre alignment, Fit scaling and ChatImageContent go with them as remembered
 * slot content. When Compose reports no change and skipping is allowed, the whole group is
 * skipped.
 */
package chat.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.ContentScale;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import ua.com.soltetec.models.order.chat.ChatMessage;

public final class ChatImageItemLambda implements Function2 {
   public final ChatMessage message;
   /**
    * Colour value passed unchanged to ChatImageContent.
    */
   public final long backgroundColor;

   public ChatImageItemLambda(final long backgroundColor, final ChatMessage message) {
      this.message = message;
      this.backgroundColor = backgroundColor;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer $composer = (Composer) composer;
      int $changed = ((Number) changed).intValue();
      // Low two bits equal to 2 mean no argument changed; the body is skipped only in that case
      // and only if the composer also allows skipping.
      if (!(($changed & 3) == 2 && $composer.getSkipping())) {
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(469863715, $changed, -1, "ua.com.soltetec.components.orders.accepted.chat.ChatView.Companion.ChatImageItem.<anonymous> (ChatView.kt:1335)");
         }

         final q.f_2 requestBuilder = new q.f_2($composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
         ChatMessage message = this.message;
         ChatMessage.ChatImage image = message.getImage();
         // A message without an image leaves c as null instead of failing here.
         requestBuilder.c = image != null ? image.getUri() : null;
         q.l_2.a(requestBuilder, 200);
         final q.j_2 request = requestBuilder.a();
         // Remembered under a fixed key, so recompositions reuse one slot lambda and only refresh
         // the colour and message it closes over.
         ComposableLambda content = ComposableLambdaKt.rememberComposableLambda(
            1065578500, true, new ChatImageContent(this.backgroundColor, message), $composer, 54
         );
         Modifier.Companion modifier = Modifier.Companion;
         androidx.work.impl.utils.d_2 imageDefault = e.r_2.p;
         Alignment center = Alignment.Companion.getCenter();
         ContentScale fit = ContentScale.Companion.getFit();
         int filterQuality = DrawScope.Companion.getDefaultFilterQuality_f_v9h1I();
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(19935049, 48, 48, "coil3.compose.SubcomposeAsyncImage (SingletonSubcomposeAsyncImage.kt:127)");
         }

         // imageLoader comes from a second read of the local Context, not from the value given to
         // requestBuilder.
         d.r_2 imageLoader = d.e0_2.a($composer.consume(AndroidCompositionLocals_androidKt.getLocalContext()));
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-734720902, 48, 384, "coil3.compose.SubcomposeAsyncImage (SubcomposeAsyncImage.kt:141)");
         }

         e.n0_2.a(
            f.f_2.a(request, imageLoader, $composer, 0), null, modifier, imageDefault, null, center,
            fit, 1.0F, null, filterQuality, true, content, $composer, 48, 48, 0
         );
         // Three trace starts above and three ends here, closed innermost first, keep trace
         // nesting balanced while tracing is on.
         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }

         if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
         }
      } else {
         $composer.skipToGroupEnd();
      }
      return Unit.INSTANCE;
   }
}
