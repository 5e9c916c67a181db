/*
 * Holds one catalog section: its catalog, its title and the exploration entries shown as tiles
 * under it.
 */
package app.ui.adapter

import ai.interior.design.home.renovation.app.model.ExplorationBean
import java.util.ArrayList

data class CatalogItem
(
    val catalog: Catalog,
    val list: ArrayList<ExplorationBean>,
    val title: String
) {
    override fun toString(): String = "Item(catalog=$catalog, list=$list, title=$title)"
}
