package app.chat;

import ai.interior.design.home.renovation.app.model.UpdateTabEvent;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;

/**
 * MainActivity's view model: a coroutine scope on the IO dispatcher, and the tab switches, a
 * LiveData that starts at null.
 */
public final class StateViewModel extends ViewModel {
    public final CoroutineScope scope;
    public final MutableLiveData<UpdateTabEvent> updateTabsLiveData;

    public StateViewModel() {
        this.scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());
        this.updateTabsLiveData = new MutableLiveData<>(null);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        CoroutineScopeKt.cancel(scope, null);
    }
}
