/*
 * A StateObject that also exposes the SnapshotState it holds.
 */
package state.snapshot;

import state.runtime.SnapshotState;
import state.runtime.StateObject;

public interface StateHolderProvider extends StateObject {
   SnapshotState getSnapshotState();
}
