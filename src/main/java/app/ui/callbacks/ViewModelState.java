/*
 * ViewModel holding a screen's current ViewState, two Boolean flags that start false, and the last
 * query text.
 */
package app.ui.callbacks;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public final class ViewModelState extends ViewModel {
    public final MutableLiveData stateLiveData = new MutableLiveData(null);
    /**
     * Starts as an empty string rather than null.
     */
    public String lastQuery = "";
    public final MutableLiveData busyLiveData;

    public final MutableLiveData flagLiveData;

    public ViewModelState() {
        Boolean bl = Boolean.FALSE;
        this.busyLiveData = new MutableLiveData(bl);
        this.flagLiveData = new MutableLiveData(bl);
    }

    public final void setState(ViewState newValue) {
        // Compares by reference, so passing the current state again does not notify observers;
        // setValue must be called on the main thread.
        if (this.stateLiveData.getValue() == newValue) return;
        this.stateLiveData.setValue(newValue);
    }
}
