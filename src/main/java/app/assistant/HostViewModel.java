package app.assistant;

import androidx.lifecycle.s0_2;
import state.StateHolder;

public final class HostViewModel extends s0_2 {
    /**
     * One StateHolder per view model instance, created along with it.
     */
    public final StateHolder state = new StateHolder();
}
