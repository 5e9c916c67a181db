/*
 * Copies entries from a preference source into a preferences state, keeping values already in the
 * state, and returns a new merged state.
 */
package app.prefs

object PrefsMigrationAction {
    suspend fun migrate(
        prefs: m6.n05v,
        state: o6.n02z
    ): o6.n02z {
        val stringSet = state.m011().keys.map { it.m011 }
        val existingData = prefs.m011.all
        // When prefs.m022 is null, every key passes the first filter. Sets are copied, and keys
        // already in the state are dropped so that existing values win.
        val transformedData = existingData
            .filter { prefs.m022?.contains(it.key) ?: true }
            .mapValues { (_, value) ->
                when (value) {
                    is Set<*> -> value.toSet()
                    else -> value
                }
            }
            .filterNot { (key, _) -> key in stringSet }
        val mutState = o6.n02z(state.m011().toMutableMap(), false)

        for ((key, any) in transformedData) {
            // Values of any other type are skipped without error.
            when (any) {
                is Boolean -> mutState.m055(o6.n05v(key), any)
                is Float -> mutState.m055(o6.n05v(key), any)
                is Int -> mutState.m055(o6.n05v(key), any)
                is Long -> mutState.m055(o6.n05v(key), any)
                is String -> mutState.m055(o6.n05v(key), any)
                is Set<*> -> mutState.m055(com.bumptech.glide.n06f.i(key), any as Set<String>)
            }
        }
        return o6.n02z(mutState.m011().toMutableMap(), true)
    }
}
