package androidx.lifecycle

import c7.CreationExtras
import kotlin.jvm.internal.n06f

/**
 * Factory interface for creating [ViewModel]s.
 */
interface u0_2 {
    /**
     * Creates an instance of [modelClass].
     */
    fun m011(modelClass: Class<*>): ViewModel

    /**
     * Creates an instance of [modelClass] with the given [extras].
     */
    fun m022(modelClass: n06f, extras: CreationExtras): ViewModel

    /**
     * Creates an instance of [modelClass] with the given [extras].
     */
    fun m033(modelClass: Class<*>, extras: CreationExtras): ViewModel

}
