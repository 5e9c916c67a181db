@file:JvmName("ExteriorKt")

package ai.interior.design.home.renovation.app.model

/**
 * The resource type the server gives exterior rooms, styles, colours and references (garden ones
 * included); 0 is interior.
 */
private const val TYPE_EXTERIOR = 1

fun RoomBean.isExterior(): Boolean = type == TYPE_EXTERIOR

fun StyleBean.isExterior(): Boolean = type == TYPE_EXTERIOR

fun HueBean.isExterior(): Boolean = type == TYPE_EXTERIOR

val ExplorationBean.isExterior: Boolean
    get() = type == TYPE_EXTERIOR

val ExplorationSubBean.isExterior: Boolean
    get() = type == TYPE_EXTERIOR

val StyleReferenceExample.isExterior: Boolean
    get() = type == TYPE_EXTERIOR

@JvmName("isExteriorReference")
fun isExterior(item: ExplorationSubBean): Boolean = item.isExterior
