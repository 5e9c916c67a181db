/*
 * Runs one of several MainActivity actions through a single Function1, choosing the action by the
 * integer id given at construction. Each branch casts the untyped argument to the type its action
 * needs, so a value of the wrong type for that id throws a ClassCastException. The page-switch
 * branch keeps one fragment per tab in fields on the activity. It creates and adds each fragment
 * to the shared container only once and afterwards only shows it, then calls the activity's show
 * methods for the other tabs. Every branch that does not throw returns Unit.
 */
package app.ui.callbacks

import ai.interior.design.home.renovation.app.model.HistoryItem
import ai.interior.design.home.renovation.app.model.UpdateTabEvent
import ai.interior.design.home.renovation.app.ui.activity.MainActivity
import ai.interior.design.home.renovation.app.ui.activity.SettingActivity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.DialogHelper
import app.binding.MainBinding
import app.history2.AssistantFragment
import app.history2.ExploreFragment
import app.history2.HistoryFragment
import app.resources2.StringIds
import app.resources2.ViewIds
import app.support.ContentBridge
import app.ui.binding.BottomNavigationTab
import com.facebook.appevents.c
import com.safedk.android.utils.Logger

// Runs the MainActivity callback selected by id.
class MainActivityHandler(val activity: MainActivity, val id: Int) : Function1<Any?, Any?> {
    /**
     * Ids 0 to 6 each pick a fixed branch. Any other id, including a negative one, falls through
     * to the else branch, which toggles select mode.
     */
    override fun invoke(value: Any?): Any {
        when (this.id) {
            0 -> {
                // A null or non-HistoryItem value throws here, before the dialog helper is
                // reached.
                val historyItem = value as HistoryItem
                val defaultValue = MainActivity.DEFAULT_VALUE
                DialogHelper.openHistoryResult(activity, historyItem)
                return Unit
            }
            1 -> {
                // The Boolean is only cast and never read, so the sale check runs whether it is
                // true or false. A null or non-Boolean value still throws.
                value as Boolean
                val defaultValue = MainActivity.DEFAULT_VALUE
                this.activity.showYearlySaleIfNeeded()
                return Unit
            }
            2 -> {
                // This is a nullable cast: a null event skips the tab replay and the branch still
                // returns Unit.
                val updateTabEvent = value as UpdateTabEvent?
                val defaultValue = MainActivity.DEFAULT_VALUE
                if (updateTabEvent != null) {
                    // The binding is cast to MainBinding each time it is read. The bottom
                    // navigation view's own binding holds the four tab views used below.
                    val bottomNavigationView = (this.activity.binding as MainBinding).bottomNav
                    val bottomNavigationTab = updateTabEvent.bottomNavigationTab
                    val actionPanelBinding = bottomNavigationView.binding
                    val ordinal = bottomNavigationTab.ordinal
                    // Tab ordinals map to views: 0 to tabHome, 1 to tabTools, 2 to
                    // tabMine, 3 to tabAssistants. Clicking runs that view's own click handling
                    // rather than changing tabs here. Any other ordinal throws.
                    if (ordinal != 0) {
                        if (ordinal != 1) {
                            if (ordinal != 2) {
                                if (ordinal == 3) {
                                    actionPanelBinding.tabAssistants.performClick()
                                } else {
                                    throw NoWhenBranchMatchedException()
                                }
                            } else {
                                (actionPanelBinding.tabMine as ConstraintLayout).performClick()
                            }
                        } else {
                            (actionPanelBinding.tabTools as ConstraintLayout).performClick()
                        }
                    } else {
                        actionPanelBinding.tabHome.performClick()
                    }
                }
                return Unit
            }
            3 -> {
                val view = value as View
                val defaultValue = MainActivity.DEFAULT_VALUE
                c.j("setting_icon_click")
                // This goes through the companion helper, which returns without starting anything
                // on a null intent; here the intent is always freshly built.
                startActivitySafely(this.activity, Intent(this.activity, SettingActivity::class.java))
                // startActivity does not block, so select mode is cleared before the settings
                // screen appears.
                this.activity.setSelectMode(false)
                return Unit
            }
            4 -> {
                val view = value as View
                val defaultValue = MainActivity.DEFAULT_VALUE
                c.j("main_pro_click")
                // The source label "Homeicon", a null argument and 12 are passed unchanged; branch
                // 5 passes a different label and 0.
                DialogHelper.openBillingActivity(activity, "Homeicon", null, 12)
                return Unit
            }
            5 -> {
                val view2 = value as View
                val defaultValue = MainActivity.DEFAULT_VALUE
                c.j("main_number_pro_click")
                // The billing screen is opened only inside the lambda handed to the limit dialog,
                // so it depends on that dialog invoking its callback rather than opening at once.
                DialogHelper.showGenerateLimitDialog(this.activity) { DialogHelper.openBillingActivity(this.activity, "Homeiconpopup", null, 0) }
                return Unit
            }
            6 -> {
                // Unlike branch 2, this cast is not nullable, so a null tab throws.
                val bottomNavigationTab2 = value as BottomNavigationTab
                val defaultValue = MainActivity.DEFAULT_VALUE
                // The select button is reset before any page switch, including the ordinal 0 case
                // that only calls showHomePage.
                this.activity.updateSelectButton(false)
                val ordinal = bottomNavigationTab2.ordinal
                // Visibility values 0 and 8 are View.VISIBLE and View.GONE. Only the history tab
                // hides the pro badge (proCl); explore and assistants show it.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                ((this.activity.binding as MainBinding).mainToolbar.proCl as ConstraintLayout).setVisibility(View.VISIBLE)
                                ((this.activity.binding as MainBinding).mainToolbar.tvTitle as TextView).setText(this.activity.getString(StringIds.assistants))
                                ((this.activity.binding as MainBinding).mainToolbar.ivLogo as ImageView).setVisibility(View.GONE)
                                ((this.activity.binding as MainBinding).mainToolbar.tvTitle as TextView).setVisibility(View.VISIBLE)
                                // Create and add the fragment on first use, otherwise bring back the existing one.
                                if (this.activity.assistantsFragment == null) {
                                    this.activity.assistantsFragment = AssistantFragment()
                                    val supportFragmentManager = this.activity.supportFragmentManager
                                    val transaction = supportFragmentManager.beginTransaction()
                                    val fl_container = ViewIds.fl_container
                                    // This !! cannot fail, because the field was assigned a new
                                    // instance a few lines above on the same thread.
                                    val assistantsFragment = this.activity.assistantsFragment!!
                                    transaction.add(fl_container, assistantsFragment)
                                    // commit only schedules the transaction, so the fragment is
                                    // not yet attached when the show calls below run.
                                    transaction.commit()
                                } else {
                                    val supportFragmentManager2 = this.activity.supportFragmentManager
                                    val transaction2 = supportFragmentManager2.beginTransaction()
                                    // The existing instance is only shown, not added again, since
                                    // adding a fragment the manager already holds raises an
                                    // exception.
                                    val assistantsFragment2 = this.activity.assistantsFragment!!
                                    transaction2.show(assistantsFragment2)
                                    transaction2.commit()
                                }
                                // The three calls that follow cover the other three pages. Each
                                // page branch calls a different trio that leaves out its own show
                                // method, here showAssistantsFragment.
                                this.activity.currentFragment = this.activity.assistantsFragment
                                this.activity.showFirstFragment()
                                this.activity.showExploreFragment()
                                this.activity.showMineFragment()
                            } else {
                                throw NoWhenBranchMatchedException()
                            }
                        } else {
                            c.j("mine_page_show")
                            ((this.activity.binding as MainBinding).mainToolbar.proCl as ConstraintLayout).setVisibility(View.GONE)
                            ((this.activity.binding as MainBinding).mainToolbar.tvTitle as TextView).setText(this.activity.getString(StringIds.history))
                            ((this.activity.binding as MainBinding).mainToolbar.ivLogo as ImageView).setVisibility(View.GONE)
                            ((this.activity.binding as MainBinding).mainToolbar.tvTitle as TextView).setVisibility(View.VISIBLE)
                            if (this.activity.mineFragment == null) {
                                // navigator is set only when the fragment is first created, before
                                // it is added. The reused instance keeps the bridge from its first
                                // creation.
                                val contentBridge = ContentBridge(this.activity)
                                val historyFragment = HistoryFragment()
                                historyFragment.navigator = contentBridge
                                this.activity.mineFragment = historyFragment
                                val supportFragmentManager3 = this.activity.supportFragmentManager
                                val transaction3 = supportFragmentManager3.beginTransaction()
                                val fl_container2 = ViewIds.fl_container
                                val mineFragment = this.activity.mineFragment!!
                                transaction3.add(fl_container2, mineFragment)
                                transaction3.commit()
                            } else {
                                val supportFragmentManager4 = this.activity.supportFragmentManager
                                val transaction4 = supportFragmentManager4.beginTransaction()
                                val mineFragment2 = this.activity.mineFragment!!
                                transaction4.show(mineFragment2)
                                transaction4.commit()
                            }
                            // currentFragment is set to the same field the branch just created or
                            // showed, so it never points at a fragment from another tab.
                            this.activity.currentFragment = this.activity.mineFragment
                            this.activity.showFirstFragment()
                            this.activity.showExploreFragment()
                            // History leaves out showMineFragment, because mineFragment is the
                            // field that holds the HistoryFragment.
                            this.activity.showAssistantsFragment()
                        }
                    } else {
                        c.j("explore_page_show")
                        ((this.activity.binding as MainBinding).mainToolbar.proCl as ConstraintLayout).setVisibility(View.VISIBLE)
                        ((this.activity.binding as MainBinding).mainToolbar.tvTitle as TextView).setText(this.activity.getString(StringIds.explore))
                        ((this.activity.binding as MainBinding).mainToolbar.ivLogo as ImageView).setVisibility(View.GONE)
                        ((this.activity.binding as MainBinding).mainToolbar.tvTitle as TextView).setVisibility(View.VISIBLE)
                        // This follows the same create-once, show-afterwards pattern as the
                        // assistants branch, keyed on exploreFragment being null.
                        if (this.activity.exploreFragment == null) {
                            this.activity.exploreFragment = ExploreFragment()
                            val supportFragmentManager5 = this.activity.supportFragmentManager
                            val transaction5 = supportFragmentManager5.beginTransaction()
                            val fl_container3 = ViewIds.fl_container
                            val exploreFragment = this.activity.exploreFragment!!
                            transaction5.add(fl_container3, exploreFragment)
                            transaction5.commit()
                        } else {
                            val supportFragmentManager6 = this.activity.supportFragmentManager
                            val transaction6 = supportFragmentManager6.beginTransaction()
                            val exploreFragment2 = this.activity.exploreFragment!!
                            transaction6.show(exploreFragment2)
                            transaction6.commit()
                        }
                        // Explore leaves out showExploreFragment and calls the show methods for
                        // the first, mine and assistants pages.
                        this.activity.currentFragment = this.activity.exploreFragment
                        this.activity.showFirstFragment()
                        this.activity.showMineFragment()
                        this.activity.showAssistantsFragment()
                    }
                } else {
                    // Ordinal 0 does not touch the toolbar or any fragment field here; all of that
                    // is left to showHomePage.
                    this.activity.showHomePage()
                }
                return Unit
            }
            else -> {
                val view3 = value as View
                val defaultValue = MainActivity.DEFAULT_VALUE
                // The tag must be a non-null Boolean or the cast throws. The new mode is its
                // negation: for example, a tag of true turns select mode off.
                val tag = this.activity.getBtnSelect().getTag()
                this.activity.setSelectMode(!(tag as Boolean))
                return Unit
            }
        }
    }

    companion object {
        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // The log line is written on every call, even when the intent turns out to be null and
            // nothing starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            // Nothing here catches exceptions, so a failure inside startActivity reaches the
            // caller.
            context.startActivity(intent)
        }
    }
}
