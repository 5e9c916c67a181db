/*
 * Runs one of three follow-up actions, picked by the integer branch. Branches 0 and 1 refresh the
 * VIP status through AuthManager. If an activity is current, they then launch a LoginCoroutine
 * with argument 1 or 2 on the main thread in the view model's scope. Any other branch waits one
 * second and then pushes an end-of-stream answer into uploadProgress, paired with false.
 */
package app.assistant

import androidx.lifecycle.viewModelScope
import app.auth.AuthManager
import app.upload.LoginCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ai.interior.design.home.renovation.app.BaseApplication

class AssistantUiEffect(
    private val viewModel: ErrorViewModel,
    private val branch: Int
) {

    /**
     * Suspends only in the else branch, for the delay. Branches 0 and 1 return as soon as the
     * login coroutine is launched and do not wait for it to finish.
     */
    suspend fun invoke() {
        when (branch) {
            0 -> {
                AuthManager.syncVipStatus()
                BaseApplication.instance?.getCurrentActivity()?.let { activity ->
                    viewModel.viewModelScope.launch(Dispatchers.Main) { LoginCoroutine(activity, 1).run() }
                }
            }

            1 -> {
                AuthManager.syncVipStatus()
                BaseApplication.instance?.getCurrentActivity()?.let { activity ->
                    viewModel.viewModelScope.launch(Dispatchers.Main) {
                        LoginCoroutine(activity, 2).run()
                    }
                }
            }

            else -> {
                // End of stream marker for assistant messages
                delay(1000)
                val endMessage = AssistantAnswerResponse(answer = "#!end--")
                viewModel.uploadProgress.setValue(endMessage to false)
            }
        }
    }
}
