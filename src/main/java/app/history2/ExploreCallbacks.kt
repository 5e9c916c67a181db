/*
 * Routes explore-screen events for an ExploreFragment through one function object, with caseIndex
 * choosing the handler. A see-all click on a catalog section opens ExploreActivity with an
 * is_exterior flag. A retry click reloads the fragment when the network check passes. Cached
 * exploration data is split into interior and exterior lists and handed back to the fragment,
 * which then renders either its sections or its empty state.
 */
package app.history2

import ai.interior.design.home.renovation.app.model.ExplorationBean
import ai.interior.design.home.renovation.app.model.isExterior
import ai.interior.design.home.renovation.app.ui.activity.ExploreActivity
import android.app.Activity
import android.content.Intent
import android.view.View
import util.LansNames
import app.util.BundleUtils
import app.ui.adapter.Catalog
import app.ui.adapter.CatalogItem

/**
 * caseIndex picks the handler: 0 is a section's see-all click, 1 the retry click, anything else the
 * cached exploration data.
 */
class ExploreCallbacks(
    private val fragment: ExploreFragment,
    private val caseIndex: Int
) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        when (caseIndex) {
            0 -> {
                // The clicked section counts as exterior only when its catalog is EXTERIOR_DESIGN;
                // every other catalog takes the interior path.
                val isExterior = (data as CatalogItem).catalog == Catalog.EXTERIOR_DESIGN
                if (isExterior) {
                    com.facebook.appevents.c.j("explore_exterior_click")
                } else {
                    com.facebook.appevents.c.j("explore_interior_click")
                }
                val context = fragment.requireContext()
                val intent = Intent(context, ExploreActivity::class.java)
                    .putExtra("is_exterior", isExterior)
                // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK,
                // so the flag is added only in that case.
                if (context !is Activity) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                }
                context.startActivity(intent)
            }
            1 -> {
                data as View
                // Without a network the click does nothing, and the empty view stays as it is.
                if (BundleUtils.isNetworkAvailable(fragment.requireContext())) {
                    fragment.refresh()
                }
            }
            else -> {
                val resultList = data as List<ExplorationBean>?
                try {
                    // Beans with empty references are left out of both lists. A null list throws
                    // here and is caught below, so neither fragment method runs.
                    val interior = resultList!!
                        .filterTo(ArrayList()) { !it.isExterior && it.references.isNotEmpty() }
                    interior.forEach { bean ->
                        val lang = bean.lans
                        // When nameOf returns a name for the bean's lans, that name replaces
                        // roomName; otherwise the existing roomName stays.
                        if (lang != null) {
                            val name = LansNames.nameOf(lang)
                            if (name != null) {
                                bean.roomName = name
                            }
                        }
                    }
                    val exterior = resultList
                        .filterTo(ArrayList()) { it.isExterior && it.references.isNotEmpty() }
                    exterior.forEach { bean ->
                        val lang = bean.lans
                        if (lang != null) {
                            val name = LansNames.nameOf(lang)
                            if (name != null) {
                                bean.roomName = name
                            }
                        }
                    }
                    // Example: one interior bean with references and one exterior bean with none
                    // give interior size 1 and exterior size 0, so showSections gets one non-empty
                    // list.
                    if (interior.isEmpty() && exterior.isEmpty()) {
                        fragment.showEmpty()
                    } else {
                        fragment.showSections(interior, exterior)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
