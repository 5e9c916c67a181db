package base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ui.callbacks.ViewState

/**
 * State of the e-mail sign-in screen: the error state with its message, whether the password is
 * shown, and whether a request is running.
 */
class EmailLoginViewModel : ViewModel() {
    val stateLiveData = MutableLiveData<ViewState?>(null)
    val flagLiveData = MutableLiveData(false)
    val busyLiveData = MutableLiveData(false)
    var errorMessage: String = ""

    fun setState(state: ViewState?) {
        stateLiveData.value = state
    }
}
