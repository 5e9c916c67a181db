/*
 * Looks up Throwable's addSuppressed and getSuppressed methods by reflection once. Each field
 * stays null when the runtime lacks that method.
 */
package app.reflect

import java.lang.reflect.Method

object ThrowableReflection {
    @JvmField
    val addSuppressedMethod: Method? = Throwable::class.java.methods.find {
        it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
    }

    @JvmField
    val getSuppressedMethod: Method? = Throwable::class.java.methods.find {
        it.name == "getSuppressed"
    }
}
