package addresses;

import android.os.Vibrator;

import androidx.compose.foundation.gestures.DragGestureDetectorKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import gesturelambdas.GestureDragLambda;
import app.core2.GestureStartLambda;
import lambdas.FunctionLambda;
import pairlambdas.FunctionStateLambda;
import reorder.GestureStateLambda;
import reorder.MyAddressesView2GestureState;
import statelambdas.StateLambda;

/**
 * Sets up reordering by long-press drag on the lazy list. dragOffset goes into three of the
 * callback wrappers, so they all work on the same state.
 */
public final class AddressDragGestureHandler implements PointerInputEventHandler {
    public final Vibrator vibrator;
    public final Function1 onDragStart;
    public final LazyListState listState;
    public final Function2 onDrag;
    public final eh.e0_2 gestureState;
    public final Function0 onDragEnd;
    public final MutableState dragOffset;

    public AddressDragGestureHandler(LazyListState lazyListState, eh.e0_2 scope, Vibrator vibrator, Function1 function1, MutableState mutableState, Function2 function2, Function0 function0) {
        this.listState = lazyListState;
        this.gestureState = scope;
        this.vibrator = vibrator;
        this.onDragStart = function1;
        this.dragOffset = mutableState;
        this.onDrag = function2;
        this.onDragEnd = function0;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        MutableState mutableState;
        // A new MyAddressesView2GestureState is built on every invocation, so no gesture state
        // survives a restart of the pointer input block.
        MyAddressesView2GestureState myAddressesView2GestureState = new MyAddressesView2GestureState(pointerInputScope, this.listState, this.gestureState, this.vibrator, new FunctionLambda(this.onDragStart, 10), new StateLambda(mutableState = this.dragOffset, 12), new com.zoho.salesiqembed.e_2(12, this.onDrag, mutableState), new FunctionStateLambda(14, this.onDragEnd, mutableState));
        // Drags begin only after a long press. The callbacks are given in the order
        // detectDragGesturesAfterLongPress takes them: start, end, cancel, then drag.
        Object detectDragGesturesAfterLongPress = DragGestureDetectorKt.detectDragGesturesAfterLongPress(pointerInputScope, new GestureStartLambda(myAddressesView2GestureState, 1), new GestureStateLambda(myAddressesView2GestureState, 0), new GestureStateLambda(myAddressesView2GestureState, 1), new GestureDragLambda(myAddressesView2GestureState, 3), continuation);
        // The suspension marker must be returned as is so the coroutine can resume later. Unit is
        // returned only when detection finished without suspending.
        if (detectDragGesturesAfterLongPress == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
            return detectDragGesturesAfterLongPress;
        }
        return Unit.INSTANCE;
    }
}
