package ai.interior.design.home.renovation.app

import androidx.startup.InitializationProvider
import com.evroria.air.InitializerProvider
import org.robolectric.Robolectric

/**
 * The app's BaseApplication, started as a phone's process starts it: the manifest's content
 * providers (MMKV, Firebase and remote config; the androidx.startup initializers) are created
 * before Application.onCreate, which Robolectric alone does not do.
 */
class ProcessStartApplication : BaseApplication() {

    override fun onCreate() {
        Robolectric.setupContentProvider(InitializerProvider::class.java)
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        super.onCreate()
    }
}
