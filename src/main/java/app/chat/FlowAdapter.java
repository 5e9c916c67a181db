/*
 * Flow that wraps each downstream collector in a ChecklistFlowCollector before collecting from a
 * FlowSource. Values the source emits therefore reach the caller's collector through that wrapper.
 * The kind picks the mode number handed to ChecklistFlowCollector: 2 for kind 0 and 3 for any
 * other kind. A new wrapper is made on every collect call, so separate collections share no
 * collector state.
 */
package app.chat;

import app.flow.ChecklistFlowCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;
import coroutines.flow.FlowSource;

public final class FlowAdapter implements Flow {
    public final int kind;
    public final FlowSource delegate;

    public FlowAdapter(FlowSource flowSource, int i) {
        this.kind = i;
        this.delegate = flowSource;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        switch (this.kind) {
            case 0: {
                ChecklistFlowCollector collector = new ChecklistFlowCollector(flowCollector, 2);
                // The delegate's return value is passed on, so the caller waits to be resumed
                // only when the delegate actually suspended.
                return this.delegate.collect(collector, continuation);
            }
            default: {
                // Same delegation as kind 0, so suspension and completion of the source pass
                // straight back to the caller.
                ChecklistFlowCollector collector = new ChecklistFlowCollector(flowCollector, 3);
                return this.delegate.collect(collector, continuation);
            }
        }
    }
}
