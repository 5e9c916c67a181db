/*
 * The global snapshot. Calling apply or dispose on it always ends in an exception, and
 * requireCurrent always throws. Child snapshots from observeReads and takeNestedSnapshot are
 * created through StateMachineOwner.runLocked with FunctionWrapper mode 0, which adds each child's
 * id to StateMachineOwner.current.
 */
package state.snapshot;

import app.work.WorkChain;
import kotlin.jvm.functions.Function1;

public final class GlobalSnapshotImpl extends Snapshot {
   @Override
   public final void apply() {
      // If FontStyle.fail returns normally, throw null raises a NullPointerException, so apply
      // never completes.
      FontStyle.fail();
      throw null;
   }

   @Override
   public final void dispose() {
      FontStyle.fail();
      throw null;
   }

   @Override
   public final void advanceGlobal() {
      StateMachineOwner.advance();
   }

   @Override
   public final Processor observeReads(Function1 readObserver) {
      IdAssigningFunction idAssigner = new IdAssigningFunction(readObserver, 0);
      // IdAssigningFunction takes the next id from StateMachineOwner.nextId and builds a
      // SnapshotHandle, and the wrapper then registers that id.
      return (SnapshotHandle)StateMachineOwner.runLocked(new FunctionWrapper(idAssigner, 0));
   }

   @Override
   public final FontStyle requireCurrent() {
      throw new IllegalStateException("Cannot apply the global snapshot directly. Call Snapshot.advanceGlobalSnapshot");
   }

   @Override
   public final void flush() {
      synchronized(StateMachineOwner.lock) {
         // Pending changes are committed while holding the same lock that id allocation uses.
         this.commitPending();
      }
   }

   @Override
   public final Snapshot takeNestedSnapshot(Function1 readObserver, Function1 writeObserver) {
      // WorkChain builds the child with both observers, and the wrapper registers its id just as
      // in observeReads.
      WorkChain chain = new WorkChain(4, readObserver, writeObserver);
      return (Snapshot)StateMachineOwner.runLocked(new FunctionWrapper(chain, 0));
   }

   public GlobalSnapshotImpl(long id, InvalidIdSet invalid, Function1 readObserver, Function1 writeObserver) {
      super(id, invalid, readObserver, writeObserver);
   }
}
