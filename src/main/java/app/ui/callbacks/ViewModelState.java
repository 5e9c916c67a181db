package app.ui.callbacks;

import androidx.lifecycle.s0_2;
import androidx.lifecycle.y_2;

public final class ViewModelState extends s0_2 {
    public final y_2 stateLiveData = new y_2(null);
    public String lastQuery = "";
    public final y_2 busyLiveData;

    public final y_2 flagLiveData;

    public ViewModelState() {
        Boolean bl = Boolean.FALSE;
        this.busyLiveData = new y_2(bl);
        this.flagLiveData = new y_2(bl);
    }

    public final void setState(ViewState newValue) {
        // This is a reference comparison, so an equal but distinct object is still written.
        if (this.stateLiveData.m044() == newValue) return;
        this.stateLiveData.a(newValue);
    }
}
