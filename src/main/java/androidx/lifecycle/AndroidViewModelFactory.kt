/*
 * Builds ViewModel instances by handing an Application to the constructor of AndroidViewModel
 * subclasses and passing every other class to n05v.m077. The Application comes from the
 * constructor field when set, and otherwise from the extras under APPLICATION_KEY. m011 works only
 * with the field, while m033 prefers the field and falls back to the extras. Every path that has
 * an Application ends in m044, which picks the construction route by checking whether the class
 * extends AndroidViewModel.
 */
package androidx.lifecycle

import android.app.Application
import androidx.fragment.app.d1_2
import c7.CreationExtras
import com.bumptech.glide.n05v
import app.chat.tools.ModelTypeUtils
import java.lang.reflect.InvocationTargetException

/**
 * Factory that creates [ViewModel]s and passes an [Application] to the constructor
 * of [AndroidViewModel] subclasses.
 */
class AndroidViewModelFactory(
    @JvmField val application: Application?
) : d1_2(2) {

    @Suppress("DocumentExceptions")
    override fun m011(modelClass: Class<*>): ViewModel {
        // A null field leaves this overload with no extras to fall back on, so it throws instead
        // of building.
        val application = application
            ?: throw UnsupportedOperationException(
                "AndroidViewModelFactory constructed with " +
                        "empty constructor works only with " +
                        "create(modelClass: Class<T>, extras: CreationExtras)."
            )
        return m044(modelClass, application)
    }

    @Suppress("DocumentExceptions")
    override fun m033(modelClass: Class<*>, extras: CreationExtras): ViewModel {
        val application = application
        if (application != null) {
            // A non-null field wins over any Application in extras, and the extras are then
            // ignored.
            return m011(modelClass)
        }
        // The cast to Application? lets an absent entry pass through as null instead of failing.
        val appExtras = extras.map[APPLICATION_KEY] as Application?
        return if (appExtras != null) {
            m044(modelClass, appExtras)
        } else {
            // With no Application at all, an AndroidViewModel subclass cannot be built, so it
            // fails here, while a plain ViewModel still proceeds.
            if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
                throw IllegalArgumentException(
                    "CreationExtras must have an application by `APPLICATION_KEY`"
                )
            }
            // for any ViewModel subclass create the instance
            n05v.m077(modelClass)
        }
    }

    @Suppress("DocumentExceptions")
    fun m044(modelClass: Class<*>, application: Application): ViewModel {
        // for AndroidViewModel subclass search for AndroidViewModel constructor;
        // for any ViewModel subclass create the instance
        return if (AndroidViewModel::class.java.isAssignableFrom(modelClass)) {
            // getConstructor finds only a public constructor taking exactly one Application.
            try {
                (modelClass.getConstructor(Application::class.java)
                    .newInstance(application) as ViewModel)
            } catch (e: NoSuchMethodException) {
                // Each reflection failure is rethrown unchecked with the same message, keeping the
                // original cause.
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: IllegalAccessException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InstantiationException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            } catch (e: InvocationTargetException) {
                throw RuntimeException("Cannot create an instance of $modelClass", e)
            }
        } else {
            n05v.m077(modelClass)
        }
    }

    companion object {
        /**
         * The key m033 reads the Application from when the field is null.
         */
        @JvmField
        val APPLICATION_KEY: ModelTypeUtils =
            ModelTypeUtils(2)

        @JvmField
        var sInstance: AndroidViewModelFactory? = null

    }
}
