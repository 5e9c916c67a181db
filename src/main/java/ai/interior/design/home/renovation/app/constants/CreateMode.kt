package ai.interior.design.home.renovation.app.constants

/**
 * The design mode of a redesign: keep the room's structure or renovate it. value is what the
 * server takes as "mode".
 */
enum class CreateMode(val value: Int, val modeName: String) {
    PRESERVATION(0, "preservation"),
    RENOVATION(1, "renovation");

    /** Logs that a redesign is generated in this mode (the mode's own event, beside the select events). */
    fun logGenerateEvent() {
        com.facebook.appevents.c.j("advanced_" + modeName + "_generate")
    }

    companion object {
        /**
         * An unknown value gives an empty name.
         */
        @JvmStatic
        fun getModeName(value: Int?): String = entries.firstOrNull { it.value == value }?.modeName ?: ""
    }
}
