/*
 * Semantics callback that, given a SemanticsReceiver, publishes a HandleInfo under
 * HandleSemantics.HANDLE_INFO, built from the offset current at call time.
 */
package app.feedback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import handles.Handle;

import semantics.SemanticsReceiver;

public final class HandleDragAction implements Function1 {
    public final OffsetSource offsetSource;
    public final boolean isStart;
    public final boolean useLeft;

    public HandleDragAction(OffsetSource offsetSource, boolean isStart, boolean useLeft) {
        this.offsetSource = offsetSource;
        this.isStart = isStart;
        this.useLeft = useLeft;
    }

    @Override
    public final Object invoke(Object obj) {
        SemanticsReceiver receiver = (SemanticsReceiver) obj;
        long offset = offsetSource.getOffset();
        // isStart picks the start or end handle and useLeft the left or right crop. The final flag
        // is true only when the offset, with both sign bits masked, differs from the fixed
        // sentinel; it comes from the same single read as the stored position.
        receiver.set(HandleSemantics.HANDLE_INFO,
                new HandleInfo(isStart ? Handle.SelectionStart : Handle.SelectionEnd, offset, useLeft ? CropHandle.Left : CropHandle.Right,
                (offset & 0x7fffffff7fffffffL) != 9205357640488583168L));
        return Unit.INSTANCE;
    }
}
