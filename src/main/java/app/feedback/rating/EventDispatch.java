/*
 * Zero-argument callback that calls the stored onEvent once and always returns Unit. Cases 0 to 5
 * send, in order, RatingPending, StartAlignment, EndAlignment, BackState, LoadZoneInfoAgainState
 * and OnDoneState, each as its shared INSTANCE.
 */
package app.feedback.rating;

import app.compose.ui.EndAlignment;
import app.compose.ui.StartAlignment;
import app.ui.gps.BackState;
import app.ui.gps.LoadZoneInfoAgainState;
import app.ui.gps.OnDoneState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Sends a fixed event to onEvent; classId selects the event.
public final class EventDispatch implements Function0 {
   public final int classId;
   public final Function1 onEvent;

   public EventDispatch(Function1 onEvent, int classId) {
      this.classId = classId;
      this.onEvent = onEvent;
   }

   @Override
   public final Object invoke() {
      switch(this.classId) {
      case 0:
         this.onEvent.invoke(RatingPending.INSTANCE);
         return Unit.INSTANCE;
      case 1:
         this.onEvent.invoke(StartAlignment.INSTANCE);
         return Unit.INSTANCE;
      case 2:
         this.onEvent.invoke(EndAlignment.INSTANCE);
         return Unit.INSTANCE;
      case 3:
         this.onEvent.invoke(BackState.INSTANCE);
         return Unit.INSTANCE;
      case 4:
         this.onEvent.invoke(LoadZoneInfoAgainState.INSTANCE);
         return Unit.INSTANCE;
      case 5:
         this.onEvent.invoke(OnDoneState.INSTANCE);
         return Unit.INSTANCE;
      // Any classId outside 0 to 5 sends a String instead of an event object, so the receiver must
      // accept that type.
      default:
         this.onEvent.invoke("");
         return Unit.INSTANCE;
      }
   }
}
