package app.ui.callbacks

/**
 * The whole-room design tools, by the "item_type" extra HouseDesignActivity opens with.
 */
enum class DesignCategory(val value: Int) {
    INTERIOR(1),
    EXTERIOR(2),
    GARDEN(3),
}
