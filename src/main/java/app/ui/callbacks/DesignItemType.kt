package app.ui.callbacks

/**
 * The single-item recolour tools, by the "item_type" extra SingleItemDesignActivity opens with.
 */
enum class DesignItemType(val value: Int) {
    WALL(1),
    FLOOR(2),
}
