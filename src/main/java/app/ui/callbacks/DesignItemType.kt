package app.ui.callbacks

/**
 * The single-item recolour tools, by the "item_type" extra SingleItemDesignActivity opens with.
 */
enum class DesignItemType(val value: Int) {
    WALL(1),
    FLOOR(2);

    /** Logs the generate click under this tool's event name. */
    fun trackGenerateClick(wallEvent: String, floorEvent: String) {
        com.facebook.appevents.c.j(if (this == WALL) wallEvent else floorEvent)
    }
}
