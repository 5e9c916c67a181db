/*
 * OffsetSource that asks a DraftState for the handle position on every call, passing startAnchored
 * as the argument to getHandlePosition.
 */
package app.feedback;

public final class LayoutOffsetSource implements OffsetSource {
    public final DraftState state;
    public final boolean startAnchored;

    public LayoutOffsetSource(DraftState draftState, boolean startAnchored) {
        this.state = draftState;
        this.startAnchored = startAnchored;
    }

    @Override
    public final long getOffset() {
        return state.getHandlePosition(startAnchored);
    }
}
