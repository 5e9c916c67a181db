/*
 * Holds a store name, a volatile cache field and a lock object shared by callers.
 */
package app.prefs

import android.content.Context

class PreferenceStore(
    name: String,
    configSource: ae.v_2?,
    produceMigrations: ((Context) -> List<*>)?,
    scope: dp.s_2?
) {

    @Volatile
    @JvmField
    var cache: o6.n04c? = null

    @JvmField
    val lock = Any()

    @JvmField
    val name = name

}
