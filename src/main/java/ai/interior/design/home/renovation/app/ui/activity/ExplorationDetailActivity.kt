/*
 * Shows the explore items of one room, named by the "room_id" and "room_name" extras. The view
 * model collects data for that room id, and each emission replaces the list's contents, with null
 * becoming an empty list. The activity registers on the default EventBus in setupViews and
 * unregisters in onDestroy. An UpdateTabEvent closes the screen.
 */
package ai.interior.design.home.renovation.app.ui.activity

import ai.interior.design.home.renovation.app.model.UpdateTabEvent
import androidx.activity.viewModels
import app.ui.callbacks.BaseOverlayActivity
import app.ui.callbacks.ExplorationHandler
import com.facebook.appevents.c
import app.binding.DetailBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import androidx.viewbinding.ViewBinding
import viewmodel.ExploreViewModel

class ExplorationDetailActivity : BaseOverlayActivity<ViewBinding>() {
    private val viewModel: ExploreViewModel by viewModels()

    override fun createBinding(): ViewBinding {
        return DetailBinding.inflate(layoutInflater)
    }

    override fun setupViews() {
        EventBus.getDefault().register(this)

        c.j("explore_seeall_page2_show")

        // Missing extras become empty strings, so the title may be blank and collection then runs
        // for "".
        val roomId = intent.getStringExtra("room_id").orEmpty()
        val roomName = intent.getStringExtra("room_name").orEmpty()
        (binding as DetailBinding).mainToolbar.setTitle(roomName)
        (binding as DetailBinding).mainToolbar.setOnBackClickBlock {
            finish()
        }
        (binding as DetailBinding).explorationDetailView.onItemClickListener = ExplorationHandler(this, 0)
        viewModel.launchCollect(roomId) {
            (binding as DetailBinding).explorationDetailView.setData(it.orEmpty())
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in setupViews. If it were left registered, the bus would
        // keep delivering events to a destroyed activity.
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateTabEvent(event: UpdateTabEvent) {
        finish()
    }
}
