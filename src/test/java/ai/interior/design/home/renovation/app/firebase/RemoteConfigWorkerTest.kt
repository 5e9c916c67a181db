package ai.interior.design.home.renovation.app.firebase

import android.app.Application
import android.os.Looper
import com.google.android.gms.tasks.Tasks
import androidx.startup.InitializationProvider
import androidx.work.WorkManager
import com.evroria.air.InitializerProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RemoteConfigWorkerTest {

    /** The process start creates the manifest's providers, as on a phone. */
    @Before
    fun startProviders() {
        Robolectric.setupContentProvider(InitializerProvider::class.java)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
    }

    @After
    fun clearBackend() {
        System.clearProperty("firebase.remoteconfig")
    }

    /** The worker the app schedules fetches the backend's values and activates them. */
    @Test
    fun scheduledWorkerAppliesFetchedConfig() {
        val config = FirebaseRemoteConfig.getInstance()
        // The start-up fetch (InitializerProvider) found no backend values.
        Tasks.await(config.setDefaultsAsync(emptyMap()))
        assertEquals(0L, config.getLong("freegenerate_count"))

        val backend = File.createTempFile("remoteconfig", ".json")
        backend.writeText("{\"freegenerate_count\": \"5\"}")
        System.setProperty("firebase.remoteconfig", backend.path)
        // WorkManager is made once per JVM: drop the hourly refresh an earlier test's start queued.
        WorkManager.getInstance(RuntimeEnvironment.getApplication()).cancelUniqueWork("RemoteConfigWorker").result.get()
        RemoteConfigWorker.initialize(RuntimeEnvironment.getApplication())

        val deadline = System.currentTimeMillis() + 10_000
        while (config.getLong("freegenerate_count") != 5L && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(5L, config.getLong("freegenerate_count"))
    }
}
