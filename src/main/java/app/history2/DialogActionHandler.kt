/*
 * Routes a callback value to a RoomSelectDialogFragment by kind: 0 dismisses the dialog, 1 hands
 * the value, which must be a RoomBean, to owner.listener and then dismisses, and 2 or any other
 * kind passes it to bindRooms.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.RoomAndStyleNewCacheBean
import ai.interior.design.home.renovation.app.model.RoomBean

class DialogActionHandler(
    val owner: RoomSelectDialogFragment,
    val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> {
            owner.dialog?.dismiss()
            Unit
        }
        1 -> {
            owner.listener.onRoomSelected(value as RoomBean)
            owner.dialog?.dismiss()
            Unit
        }
        2 -> {
            owner.bindRooms(value as RoomAndStyleNewCacheBean?)
            Unit
        }
        else -> {
            owner.bindRooms(value as RoomAndStyleNewCacheBean?)
            Unit
        }
    }
}
