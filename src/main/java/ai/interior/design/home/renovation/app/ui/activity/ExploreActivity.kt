/*
 * Lists explore ideas for either interiors or exteriors, chosen by the "is_exterior" extra. The
 * view model's events LiveData delivers a cached JSON bean to showExplorations. showExplorations
 * hides the loading view and uses parseExplorations to decode the JSON with Gson, filter the
 * entries and copy room data onto their references. The result is then shown in the list view, or
 * an empty hint appears instead. The try-again button recreates the activity, and the activity
 * listens on the EventBus until onDestroy, finishing on close-result and update-tab events.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.R
import ai.interior.design.home.renovation.app.model.CloseResultEvent
import ai.interior.design.home.renovation.app.model.ExplorationBean
import ai.interior.design.home.renovation.app.model.ExplorationCacheBean
import ai.interior.design.home.renovation.app.model.UpdateTabEvent
import ai.interior.design.home.renovation.app.model.isExterior
import android.view.View
import androidx.activity.viewModels
import util.LansNames
import app.upload.ApiClients
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.ExploreClickHandler
import com.facebook.appevents.c
import com.google.gson.reflect.TypeToken
import app.binding.ListBinding
import app.ui4.setClickHandler
import app.ui3.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBinding
import viewmodel.ExploreViewModel

class ExploreActivity : BaseOverlayActivity<ViewBinding>() {
    val viewModel: ExploreViewModel by viewModels()
    private val isExterior by lazy { intent.getBooleanExtra("is_exterior", false) }

    override fun createBinding(): ViewBinding {
        return ListBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        EventBus.getDefault().register(this)

        c.j("explore_page_show")

        (binding as ListBinding).mainToolbar.setTitle(getString(if (isExterior) R.string.exterior_inspirations else R.string.interior_inspirations))
        (binding as ListBinding).mainToolbar.setOnBackClickBlock {
            finish()
        }
        (binding as ListBinding).loading.visibility = View.VISIBLE

        if (isExterior) {
            c.j("explore_exterior_ideas_show")
        } else {
            c.j("explore_interior_ideas_show")
        }

        viewModel.events.observe(this) {
            showExplorations(it)
        }
        (binding as ListBinding).tryAgain.setClickHandler {
            // recreate() rebuilds the activity, so setupViews runs again, loading is shown again
            // and the observer is attached anew.
            recreate()
        }
    }

    /**
     * Returns null for a null bean or empty JSON. Otherwise it keeps only entries that have
     * references and match this screen's isExterior. For example, with three entries where one has
     * no references and one is the wrong kind, one entry is returned.
     */
    fun parseExplorations(it: ExplorationCacheBean?): ArrayList<ExplorationBean>? {
        if (it == null || it.json.isEmpty()) {
            return null
        }
        val items = arrayListOf<ExplorationBean>()
        // Malformed JSON makes Gson throw. The exception reaches the catch in showExplorations,
        // where loading has already been hidden and nothing else is changed.
        val list: List<ExplorationBean> = ApiClients.gson.fromJson(it.json, object : TypeToken<List<ExplorationBean>>() {}.type)
        list.filter {
            it.references.isNotEmpty() && it.isExterior == isExterior
        }.forEach {
            // Room names may come encoded in "lans"
            it.lans?.let { lans ->
                val roomName = LansNames.nameOf(lans)
                // The name decoded from lans replaces roomName only when nameOf returns non-null.
                // Otherwise the parsed name stays.
                if (roomName != null) {
                    it.roomName = roomName
                }
            }
            // Runs after the rename, so each reference inherits its parent's resolved room name
            // along with its room id and type.
            it.references.forEach { reference ->
                reference.roomId = it.roomId
                reference.roomName = it.roomName
                reference.type = it.type
            }
            items += it
        }
        return items
    }

    fun showExplorations(it: ExplorationCacheBean?) {
        try {
            (binding as ListBinding).loading.visibility = View.GONE
            val explorations = parseExplorations(it)
            // Null covers empty or missing JSON. Empty covers JSON where no entry passed the
            // filter.
            if (explorations.isNullOrEmpty()) {
                (binding as ListBinding).viewHint.visibility = View.VISIBLE
                (binding as ListBinding).contentLayout.visibility = View.GONE
                // Without read-media permission, the no-internet image and no-network text are
                // shown. Otherwise the empty image and no-more-content text are shown.
                val hasPermission = AppUtils.hasReadMediaPermission(this)
                val drawableRes = if (!hasPermission) {
                    R.drawable.img_default_nointernet
                } else {
                    R.drawable.img_default_empty
                }
                val stringRes = if (!hasPermission) {
                    R.string.hint_no_network
                } else {
                    R.string.no_more_content
                }
                (binding as ListBinding).ivHint.setImageResource(drawableRes)
                (binding as ListBinding).tvHint.text = getString(stringRes)
                return
            }
            (binding as ListBinding).viewHint.visibility = View.GONE
            (binding as ListBinding).contentLayout.visibility = View.VISIBLE
            val listView = (binding as ListBinding).explorationListView
            // The two handlers are created with different int arguments, 2 for items and 3 for
            // see-all. They are set on every delivery, before the data.
            listView.onItemClickListener = ExploreClickHandler(this, 2)
            listView.onSeeAllClickListener = ExploreClickHandler(this, 3)
            listView.setData(explorations)
        } catch (e: Exception) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseResultEvent(event: CloseResultEvent) {
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        finish()
    }
}
