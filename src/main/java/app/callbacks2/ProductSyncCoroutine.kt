/*
 * Waits delayMillis and then, if its coroutine is still active, switches to the main dispatcher to
 * run the stored ActionCallback.
 */
package app.callbacks2

import android.view.View
import kotlin.jvm.internal.m_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class ProductSyncCoroutine(
    private val delayMillis: Long,
    private val input: m_2,
    private val target: String,
    private val context: ActionCallback,
    private val view: View,
) {

    suspend fun run() {
        delay(delayMillis)
        // The check runs again after the delay, so a job cancelled just as the delay ends does not
        // run the callback.
        if (currentCoroutineContext().isActive) {
            withContext(Dispatchers.Main) {
                context.run()
            }
        }
    }
}
