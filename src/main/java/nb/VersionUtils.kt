package nb

import android.content.Context
import android.os.Build

object VersionUtils {
    /** The installed version code; -1 when the package can't be read. */
    fun getVersionCode(context: Context): Int = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= 28) info.longVersionCode.toInt() else @Suppress("DEPRECATION") info.versionCode
    } catch (e: Exception) {
        -1
    }
}
