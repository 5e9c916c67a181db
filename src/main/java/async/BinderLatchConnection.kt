/*
 * Lets a caller wait on connectedLatch until a service bind resolves, then read binder.
 */
package async

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import java.util.concurrent.CountDownLatch

class BinderLatchConnection : ServiceConnection {

    val connectedLatch = CountDownLatch(1)

    var binder: IBinder? = null

    override fun onServiceConnected(
        name: ComponentName,
        serviceBinder: IBinder,
    ) {
        binder = serviceBinder
        connectedLatch.countDown()
    }

    override fun onServiceDisconnected(name: ComponentName) {

    }

    override fun onNullBinding(name: ComponentName) {
        // Releases waiters even when the service returns no binder, leaving binder null so they do
        // not block forever.
        connectedLatch.countDown()
    }

}
