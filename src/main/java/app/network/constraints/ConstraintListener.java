/*
 * Receives a WorkSpec together with a ConstraintReason describing its current constraint state.
 */
package app.network.constraints;

import work.WorkSpec;

public interface ConstraintListener {

    void onConstraintChanged(WorkSpec workSpec, ConstraintReason state);
}
