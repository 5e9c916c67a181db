/*
 * Provides three suppliers for a text menu controller, selected by kind. Kind 0 builds the menu
 * data and kind 1 the popup positioner, each run through the host's snapshot observer under its
 * own scope. Kind 2 computes the owner's bounds in root coordinates.
 */
package app.ui

import anchor.MenuState
import callbacks.CallbackLambda
import kotlin.jvm.internal.Ref
import measure.Coordinates
import menus.MenuStateLambda
import positioning.PopupPositioner
import ui.textmenu.TextContextMenuData

class StateLambda(
    val host: TextMenuController,
    val owner: MenuState,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val host = this.host
                val scope = host.dataScope
                val builder = MenuStateLambda(owner, 4)
                val result = Ref.ObjectRef<Any?>()
                // The observer runs the builder, which writes its output into result. If the
                // callback never runs, the null element throws below.
                host.snapshotObserver.observe("dataBuilder", scope, CallbackLambda(10, result, builder))
                val menuData = result.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
                return menuData as TextContextMenuData
            }
            1 -> {
                val host = this.host
                val scope = host.positionerScope
                // Kind 1 observes a fresh kind 2 instance, so the bounds computation runs inside
                // the positioner scope.
                val positionSupplier = StateLambda(host, owner, 2)
                val result = Ref.ObjectRef<Any?>()
                host.snapshotObserver.observe("positioner", scope, CallbackLambda(10, result, positionSupplier))
                val positioner = result.element
                    ?: throw UninitializedPropertyAccessException("lateinit property result has not been initialized")
                return positioner as PopupPositioner
            }
            else -> {
                val coordinates = host.coordinatesProvider.invoke() as Coordinates
                // Bounds are taken relative to the coordinates and then shifted by where their
                // origin lies in root space. For example, an origin at root (10, 20) moves the
                // bounds by 10 and 20.
                return owner.boundsIn(coordinates).translate(coordinates.localToRoot(0L))
            }
        }
    }
}
