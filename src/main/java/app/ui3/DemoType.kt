package app.ui3

/**
 * The demo photo sets of the photo picker; value is the category the picker, the crop screen and
 * the photo history key on.
 */
enum class DemoType(@JvmField val value: Int) {
    DEMO_INTERIOR(1),
    DEMO_EXTERIOR(2),
    DEMO_REPLACE_OBJ(4),
    DEMO_RESKIN(5),
    DEMO_GARDEN(10),
    DEMO_WALL(11),
    DEMO_FLOOR(12),
    DEMO_IMG_REFER(13),
}
