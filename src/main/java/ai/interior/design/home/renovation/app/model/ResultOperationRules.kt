/*
 * Returns true for indoor and outdoor create types and for the floor, wall and replace remodel
 * types; every other type gets false.
 */
package ai.interior.design.home.renovation.app.model

import ai.interior.design.home.renovation.app.constants.CreateType

fun shouldShowResultRegenerateAction(createType: CreateType): Boolean {
    return createType.isIndoor() ||
        createType.isOutdoor() ||
        createType == CreateType.REMODEL_FLOOR ||
        createType == CreateType.REMODEL_WALL ||
        createType == CreateType.REMODEL_REPLACE
}
