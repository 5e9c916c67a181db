package app.ui.callbacks

import android.os.Bundle

/**
 * The whole-room design tools, by the "item_type" extra HouseDesignActivity opens with.
 */
enum class DesignCategory(val value: Int) {
    INTERIOR(1),
    EXTERIOR(2),
    GARDEN(3);

    /** Logs whichever of the three events is this tool's, with params. */
    fun trackEvent(interiorEvent: String, exteriorEvent: String, params: Bundle?, gardenEvent: String) {
        val name = when (this) {
            INTERIOR -> interiorEvent
            EXTERIOR -> exteriorEvent
            GARDEN -> gardenEvent
        }
        com.facebook.appevents.c.i(params, name)
    }
}
