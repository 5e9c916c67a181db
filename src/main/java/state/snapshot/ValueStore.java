/*
 * Declares a readable and replaceable current LifecycleOwner, and a merge that returns a result
 * from previous, current and applied values.
 */
package state.snapshot;

public interface ValueStore {
   LifecycleOwner getCurrent();

   void setCurrent(LifecycleOwner value);

   LifecycleOwner merge(LifecycleOwner previous, LifecycleOwner current, LifecycleOwner applied);
}
