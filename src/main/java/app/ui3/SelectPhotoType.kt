package app.ui3

import app.resources2.DrawableIds
import app.resources2.StringIds

/**
 * The tiles of the photo picker sheet. Gallery, camera and a saved user photo come first (the
 * sheet's adapter tells them apart by ordinal); the demo photos follow, each in the category
 * (DemoType value, or the unnamed screen codes 3, 6 and 9) whose sheet shows it.
 */
enum class SelectPhotoType(
    @JvmField val iconRes: Int,
    @JvmField val titleRes: Int,
    @JvmField val category: Int,
) {
    GALLERY(DrawableIds.ic_pop_gallery, StringIds.gallery, 0),
    CAMERA(DrawableIds.ic_pop_camera, StringIds.camera, 0),
    USER_PHOTO(0, 0, 0),
    INTERIOR_1(DrawableIds.img_example_big1, StringIds.demo, 1),
    INTERIOR_2(DrawableIds.img_example_big2, StringIds.demo, 1),
    INTERIOR_3(DrawableIds.img_example_big3, StringIds.demo, 1),
    INTERIOR_4(DrawableIds.img_example_big4, StringIds.demo, 1),
    EXTERIOR_1(DrawableIds.img_exterior_example_big1, StringIds.demo, 2),
    EXTERIOR_2(DrawableIds.img_exterior_example_big2, StringIds.demo, 2),
    EXTERIOR_3(DrawableIds.img_exterior_example_big3, StringIds.demo, 2),
    REPLACE_ROOM_1(DrawableIds.img_replace_example_big1, StringIds.demo, 3),
    REPLACE_ROOM_2(DrawableIds.img_replace_example_big2, StringIds.demo, 3),
    REPLACE_ROOM_3(DrawableIds.img_replace_example_big3, StringIds.demo, 3),
    REPLACE_OBJ_1(DrawableIds.img_replace_demo1_big, StringIds.demo, 4),
    REPLACE_OBJ_2(DrawableIds.img_replace_demo2_big, StringIds.demo, 4),
    REPLACE_OBJ_3(DrawableIds.img_replace_demo3_big, StringIds.demo, 4),
    CLEANUP_1(DrawableIds.img_cleanup_example_big1, StringIds.demo, 6),
    CLEANUP_2(DrawableIds.img_cleanup_example_big2, StringIds.demo, 6),
    SEARCH_1(DrawableIds.img_search_demo_big1, StringIds.demo, 9),
    SEARCH_2(DrawableIds.img_search_demo_big2, StringIds.demo, 9),
    SEARCH_3(DrawableIds.img_search_demo_big3, StringIds.demo, 9),
    GARDEN_1(DrawableIds.img_garden_example_big1, StringIds.demo, 10),
    GARDEN_2(DrawableIds.img_garden_example_big2, StringIds.demo, 10),
    GARDEN_3(DrawableIds.img_garden_example_big3, StringIds.demo, 10),
}
