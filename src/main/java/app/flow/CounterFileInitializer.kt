/*
 * Lazily builds the pieces of a file-backed shared counter, with the stage choosing what is
 * produced. Stages 0 and 2 derive a file path from the owner's directory plus a suffix, prepare
 * that file and return it. Stage 1 creates the stage-0 file, loads the native library, truncates
 * and memory-maps the file through its descriptor, and wraps the resulting address in a
 * SharedCounter.
 */
package app.flow

import android.os.ParcelFileDescriptor

import androidx.datastore.core.NativeSharedCounter

import java.io.File
import java.io.IOException

class CounterFileInitializer(
    val owner: CounterFileConfig,
    val stage: Int,
) : () -> Any? {

    override fun invoke(): Any? {
        return when (stage) {
            0 -> {
                // The suffix is appended to the directory's path string, so it yields a sibling
                // path rather than a child: for a directory /d/store and a suffix .c, the result
                // is /d/store.c.
                val f = File(owner.directory.absolutePath + owner.suffix)
                CounterFileConfig.prepareFile(owner, f)
                f
            }
            1 -> {
                // The native library must be loaded before any native counter call below.
                System.loadLibrary("datastore_shared_counter")
                val file = CounterFileInitializer(owner, 0).invoke() as File
                var pfd: ParcelFileDescriptor? = null
                try {
                    pfd = ParcelFileDescriptor.open(file, 939524096)
                    val fd = pfd.fd
                    val nativeCounter: NativeSharedCounter = SharedCounter.nativeCounter
                    val rc = nativeCounter.nativeTruncateFile(fd)
                    // Any nonzero return code means the truncation failed.
                    if (rc != 0) throw IOException("Failed to truncate counter file")
                    val address = nativeCounter.nativeCreateSharedCounter(fd)
                    // A negative address signals that the mapping failed.
                    if (address < 0L) throw IOException("Failed to mmap counter file")
                    SharedCounter(address)
                } finally {
                    // The descriptor is closed on both the success and the failure path.
                    pfd?.close()
                }
            }
            else -> {
                // Same as stage 0, but built with the alternate suffix.
                val f = File(owner.directory.absolutePath + owner.altSuffix)
                CounterFileConfig.prepareFile(owner, f)
                f
            }
        }
    }
}
