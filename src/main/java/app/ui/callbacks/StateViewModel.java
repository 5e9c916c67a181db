/*
 * Holds two observable values: isLoading, which starts false, and errorMessage, which starts null.
 */
package app.ui.callbacks;

public final class StateViewModel extends androidx.lifecycle.ViewModel {
    public final androidx.lifecycle.MutableLiveData isLoading = new androidx.lifecycle.MutableLiveData(Boolean.FALSE);
    public final androidx.lifecycle.MutableLiveData errorMessage = new androidx.lifecycle.MutableLiveData(null);
}
