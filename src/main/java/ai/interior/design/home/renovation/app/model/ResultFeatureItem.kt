/*
 * Describes the feature cards offered on a result screen and builds their fixed list for a given
 * create type.
 */
package ai.interior.design.home.renovation.app.model

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.constants.CreateType

/**
 * A feature card on a result screen: the create type it opens, its icon and its title,
 * description and prompt texts.
 */
data class ResultFeatureItem(
    val type: Int,
    val iconResId: Int,
    val titleResId: Int,
    val desResId: Int,
    val promptResId: Int = 0
)

/**
 * Returns an empty list whenever createType.hasFeature() is false. Otherwise it always returns the
 * same five cards in a fixed order (replace, new walls, new floor, furniture removal, room
 * declutter), whichever feature-enabled type was passed. Each card's type holds the CreateType
 * value it opens, and its icon is given as a literal integer while its texts use R.string
 * references.
 */
fun buildResultFeatureList(
    createType: CreateType
): List<ResultFeatureItem> = if (!createType.hasFeature()) emptyList() else
    listOf(
        ResultFeatureItem(
            CreateType.REMODEL_REPLACE.value,
            2131231343,
            R.string.replace_and_add_furniture,
            R.string.home_replace_desc,
            R.string.result_feature_prompt_replace
        ),
        ResultFeatureItem(
            CreateType.REMODEL_WALL.value,
            2131231344,
            R.string.homepage_catalog_new_walls,
            R.string.home_new_walls_desc,
            R.string.result_feature_prompt_new_walls
        ),
        ResultFeatureItem(
            CreateType.REMODEL_FLOOR.value,
            2131231340,
            R.string.homepage_catalog_new_floor,
            R.string.home_new_floor_desc,
            R.string.result_feature_prompt_new_flooring
        ),
        ResultFeatureItem(
            CreateType.REMODEL_FURNITURE_REMOVAL.value,
            2131231342,
            R.string.furniture_removal,
            R.string.edit_furniture_removal_des,
            R.string.result_feature_prompt_furniture_removal
        ),
        ResultFeatureItem(
            CreateType.REMODEL_ROOM_DECLUTTER.value,
            2131231339,
            R.string.room_declutter,
            R.string.edit_room_declutter_des,
            R.string.result_feature_prompt_room_declutter
        )
    )
