/*
 * A ViewModel holding an ApiRepository; loadRoomMessages starts work on the IO dispatcher in
 * viewModelScope, so that work ends with the view model.
 */
package app.chat

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.ApiRepository

class RoomChatViewModel : ViewModel() {

    private val apiClient = ApiRepository()

    fun loadRoomMessages(roomId: String, onResult: (Any) -> Unit) {
        viewModelScope.launch(Dispatchers.IO) {
        }
    }

}
