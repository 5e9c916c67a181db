/*
 * Keeps one i_2 state per AccessTokenAppIdPair, with every method synchronized on the instance.
 * Events from an h_2 payload are routed through m044, which creates a key's state on first use,
 * and m033 totals the counts reported by all states.
 */
package com.bumptech.glide

import com.facebook.appevents.AccessTokenAppIdPair
import com.facebook.appevents.h_2
import com.facebook.appevents.i_2
import com.facebook.internal.n07t
import com.facebook.k_2
import app.crash2.CrashShield
import qj.ViewFinder

class n08g(i: Int) {
    @JvmField
    val stateMap: HashMap<AccessTokenAppIdPair, i_2>

    init {
        // Every branch leaves stateMap empty; only 2 changes its initial capacity.
        when (i) {
            1 -> stateMap = HashMap()
            2 -> stateMap = HashMap(3)
            3 -> {
                stateMap = HashMap()
                HashMap<Any, Any>()
            }
            4 -> stateMap = HashMap()
            else -> stateMap = HashMap()
        }
    }

    @Synchronized
    fun m011(eventsPayload: h_2) {
        var es: Set<Map.Entry<AccessTokenAppIdPair, List<com.facebook.appevents.n05v>>>? = null
        // If the payload is flagged as crashing or reading its entries throws, es stays null and
        // nothing is added.
        if (!CrashShield.isObjectCrashing(eventsPayload)) {
            try {
                es = eventsPayload.a.entries
            } catch (th: Throwable) {
                CrashShield.handleThrowable(eventsPayload, th)
            }
        }
        for (entry in es ?: return) {
            val state = m044(entry.key)
            if (state != null) {
                for (appEvent in entry.value) {
                    state.m011(appEvent)
                }
            }
        }
    }

    @Synchronized
    fun m022(accessTokenAppIdPair: AccessTokenAppIdPair): i_2? {
        return stateMap[accessTokenAppIdPair]
    }

    @Synchronized
    fun m033(): Int {
        var sum = 0
        for (value in stateMap.values) {
            sum += value.m033()
        }
        return sum
    }

    @Synchronized
    fun m044(accessTokenAppIdPair: AccessTokenAppIdPair): i_2? {
        var state = stateMap[accessTokenAppIdPair]
        if (state == null) {
            val context = k_2.m011()
            val attributionIdentifiers = n07t.m022(context)
            if (attributionIdentifiers != null) {
                // A state is created only when attribution identifiers are available; otherwise
                // null is returned and m011 skips that key's events.
                state = i_2(attributionIdentifiers, ViewFinder.forContext(context))
            }
        }
        if (state == null) {
            return null
        }
        // The put also runs for existing states, where it just rewrites the same entry.
        stateMap.put(accessTokenAppIdPair, state)
        return state
    }

    @Synchronized
    fun m055(): Set<AccessTokenAppIdPair> {
        return stateMap.keys
    }
}
