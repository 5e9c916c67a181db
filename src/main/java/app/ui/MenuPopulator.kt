/*
 * Fills an Android Menu from the text context menu data returned by itemsSupplier, and reports
 * whether any data was available. Entries are visited in list order. Item ids and order values
 * rise together, while each separator moves the plain items after it into a new group.
 */
package app.ui

import android.content.Context
import android.os.Build
import android.view.Menu
import android.view.MenuItem
import android.view.View
import ui.textmenu.KeyedValue
import ui.textmenu.TextClassificationItem
import ui.textmenu.TextContextMenuData
import ui.textmenu.TextMenuItem
import ui.textmenu.TextMenuSeparator

class MenuPopulator(
    val options: TextMenuSession,
    val itemsSupplier: StateLambda,
    val secondarySupplier: StateLambda,
    val anchorView: View
) {

    fun populateMenu(menu: Menu): Boolean {
        // A null result leaves the menu untouched and returns false.
        val menuData = itemsSupplier.invoke() as TextContextMenuData?
        if (menuData == null) {
            return false
        }
        // The menu is cleared first, so each call rebuilds it from scratch.
        menu.clear()
        val components = menuData.components as List<*>
        val size = components.size
        var sortedId = 1
        // Separators start a new menu group
        var normalGroupId = 1
        // For example, entries A, separator, B give A id 1 in group 1 and B id 2 in group 2.
        for (i in 0 until size) {
            val entry = components[i] as KeyedValue
            if (entry is TextMenuItem) {
                val item: MenuItem = menu.add(normalGroupId, sortedId, sortedId, entry.label)
                item.setShowAsAction(2)
                // Clicks go through MenuItemClick, which receives both the entry and this
                // populator.
                item.setOnMenuItemClickListener(MenuItemClick(0, entry, this))
                sortedId++
                continue
            }
            if (entry is TextClassificationItem) {
                // Below API 28, classification items are skipped and do not use up an id.
                if (Build.VERSION.SDK_INT < 28) {
                    continue
                }
                val context: Context = anchorView.context
                val value = entry.textClassification
                val index = entry.index
                TextClassificationMenu.addItem(menu, sortedId, context, value, index)
                sortedId++
                continue
            }
            if (entry is TextMenuSeparator) {
                normalGroupId++
            }
        }
        return true
    }
}
