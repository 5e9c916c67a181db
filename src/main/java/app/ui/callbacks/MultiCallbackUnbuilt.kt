package app.ui.callbacks

import registry.ListenerRegistry

// Members of MultiCallback that nothing in the program calls: media3's player-listener dispatch
// (invoke, the g8.n06f / k7.n07t interfaces of the class head) and seek-position clamp (m011), and
// removal from a listener registry the build lacks. They stay out of the build (README, "Files
// that stay out of the build").
internal class MultiCallbackUnbuilt(val target: Any, val mode: Int) {
    /**
     * Modes 22 to 26 pick a method on p1. Any other mode calls v.
     */
    fun invoke(p1: Any?) {
        when (mode) {
            22 -> (p1 as h7.b0_2).b(target as h7.r_2)
            23 -> (p1 as h7.b0_2).k(target as h7.n05v)
            24 -> (p1 as h7.b0_2).u(target as h7.m0_2)
            25 -> (p1 as h7.b0_2).n(target as j7.n03x)
            26 -> (p1 as h7.b0_2).b((target as o7.m_2).a.P)
            else -> (p1 as h7.b0_2).v(target as h7.t_2)
        }
    }

    fun m011(timestamp: Long): Long {
        val config = target as g8.j_2
        // Multiplying before dividing keeps integer division from dropping the fraction. For
        // example, 1_500_000 × 30 / 1_000_000 = 45. Very large timestamps can overflow Long.
        return k7.k_2.m088(
            timestamp * config.m055 / 1_000_000L,
            0L,
            config.m100 - 1L
        )
    }

    fun unregisterListener() {
        // The lock makes the read, filter and reassignment one step, so two concurrent removals
        // cannot lose each other's change.
        synchronized(ListenerRegistry.lock) {
            // Drops only the first observer equal to the target.
            var isFirst = false
            ListenerRegistry.observers =
                ListenerRegistry.observers.filterNot {
                    // Once isFirst is set, !isFirst short-circuits the test, and later equal
                    // entries are kept.
                    !isFirst && (it == target).also { same ->
                        if (same) {
                            isFirst = true
                        }
                    }
                }
        }
    }

}
