package start

import ai.interior.design.home.renovation.app.ProcessStartApplication
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDialog
import server.StandInServer
import java.io.File
import java.time.Duration

/**
 * The start command (README, "The start"): the app's real start under Robolectric against the
 * stand-in server. The Application starts as in a phone's process (ProcessStartApplication), then
 * the launcher activity, then whatever each screen opens: the splash moves on to the main screen,
 * whose four tabs are shown in turn, and each home tool card is tapped and the screen it opens is
 * started. Every screen reached is drawn to a PNG under target/start/ (or the folder named by the
 * system property start.out). A screen that fails to open is reported and the walk goes on.
 *
 * Runs only when the system property app.start is set:
 * `mvn -q test -Dtest=AppStartRun -Dapp.start=true`.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ProcessStartApplication::class, qualifiers = "w360dp-h760dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class AppStartRun {

    private val out = File(System.getProperty("start.out") ?: "target/start")
    private var shots = 0
    private val report = ArrayList<String>()

    @Test
    fun start() {
        assumeTrue("the start runs with -Dapp.start=true", System.getProperty("app.start") != null)
        out.mkdirs()
        out.listFiles { f -> f.name.endsWith(".png") }?.forEach { it.delete() }
        // Frames come only as the clock moves on, so a screen that animates for good (the
        // paywall's sweep and carousel) leaves the main looper idle in between.
        ShadowChoreographer.setPaused(true)
        val server = StandInServer.ensureRunning()
        say("stand-in server at ${server.url()}")

        val app = RuntimeEnvironment.getApplication()
        say("Application ${app.javaClass.superclass.name} started")
        idle(1_000)

        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var main: ActivityController<Activity>? = null
        // The launcher activity and the screens it hands on to, up to the main screen.
        var hops = 0
        while (intent != null && hops++ < 5) {
            val controller = open(intent, 4_000) ?: break
            val activity = controller.get()
            if (activity.javaClass.simpleName == "MainActivity") {
                main = controller
                break
            }
            intent = started(activity).firstOrNull() ?: goOn(activity)
        }
        if (main != null) walkMain(main)
        say("${shots} screens drawn under ${out.path}")
        File(out, "start.txt").writeText(report.joinToString("\n") + "\n")
        assertTrue("the start did not reach the main screen (see ${out.path}/start.txt)", main != null)
    }

    /**
     * A screen that stays (the first start's guide pages) is moved on as a user would: its
     * continue/next control is tapped, each page drawn, until it opens another screen.
     */
    private fun goOn(activity: Activity): Intent? {
        for (page in 2..8) {
            val next = continueControl(activity) ?: return null.also { say("${activity.javaClass.simpleName}: nothing to tap") }
            say("${activity.javaClass.simpleName}: tap ${idName(next)}")
            next.performClick()
            idle(1_500)
            started(activity).firstOrNull()?.let { return it }
            snap(activity, "${activity.javaClass.simpleName}-page$page")
        }
        return null
    }

    private fun continueControl(activity: Activity): View? {
        val all = ArrayList<View>()
        fun walk(v: View) {
            if (v.isShown && v.hasOnClickListeners()) all += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        val words = listOf("arrow", "next", "continue", "btn", "button")
        return words.firstNotNullOfOrNull { w -> all.firstOrNull { idName(it).contains(w, ignoreCase = true) } }
    }

    private fun idName(v: View): String =
        if (v.id == View.NO_ID) v.javaClass.simpleName else try {
            v.resources.getResourceEntryName(v.id)
        } catch (e: Exception) {
            v.javaClass.simpleName
        }

    /** The main screen's tabs, then each home tool card and the screen it opens. */
    private fun walkMain(main: ActivityController<Activity>) {
        val activity = main.get()
        // What the main screen opens on its own (the paywall for a user without a subscription):
        // drawn, then closed as a user backing out would, and the main screen drawn again.
        for (own in started(activity)) {
            val controller = open(own, 2_000, "from-main-") ?: continue
            try {
                shadowOf(activity).receiveResult(own, Activity.RESULT_CANCELED, null)
            } catch (e: Throwable) {
                say("no result for ${controller.get().javaClass.simpleName}: ${rootCause(e)}")
            }
            try {
                controller.pause().stop().destroy()
            } catch (e: Throwable) {
                say("closing ${controller.get().javaClass.simpleName}: $e")
            }
            idle(1_500)
            snap(activity, "MainActivity-after-${controller.get().javaClass.simpleName}")
            // A sheet or dialog the main screen shows now is closed before the tabs.
            ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.dismiss()
            idle(300)
        }
        for (tab in listOf("tab_tools", "tab_mine", "tab_assistants", "tab_home")) {
            val view = find(activity, tab) ?: continue
            view.performClick()
            idle(1_500)
            snap(activity, "MainActivity-$tab")
        }
        // The home page's lists: each row is brought on screen and tapped; a row that opens a
        // screen (a tool card) has that screen started and drawn.
        val lists = ArrayList<RecyclerView>()
        collect(activity.window.decorView, lists)
        var card = 0
        for (list in lists.filter { it.isShown }) {
            val count = list.adapter?.itemCount ?: 0
            say("list ${idName(list)}: $count rows")
            for (position in 0 until count) {
                list.scrollToPosition(position)
                idle(200)
                val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
                started(activity)
                clickCard(row)
                idle(500)
                val next = started(activity).firstOrNull() ?: continue
                val controller = open(next, 2_000, "card${card++}-") ?: continue
                try {
                    controller.pause().stop().destroy()
                } catch (e: Throwable) {
                    say("closing ${controller.get().javaClass.simpleName}: $e")
                }
                idle(200)
            }
        }
    }

    /** Builds, starts and draws the activity the intent names; null when it can't be opened. */
    private fun open(intent: Intent, settleMs: Long, prefix: String = ""): ActivityController<Activity>? {
        val name = intent.component?.className ?: return null.also { say("intent without a component: $intent") }
        return try {
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(name) as Class<Activity>
            val controller = Robolectric.buildActivity(type, intent).setup()
            idle(settleMs)
            snap(controller.get(), prefix + type.simpleName)
            controller
        } catch (e: Throwable) {
            say("could not open ${name.substringAfterLast('.')}: ${rootCause(e)}")
            null
        }
    }

    private fun started(activity: Activity): List<Intent> {
        val shadow = shadowOf(activity)
        val all = ArrayList<Intent>()
        while (true) {
            all += shadow.nextStartedActivity ?: break
        }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (true) {
            all += app.nextStartedActivity ?: break
        }
        return all
    }

    private fun collect(view: View, into: MutableList<RecyclerView>) {
        if (view is RecyclerView) into += view
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), into)
    }

    /** The card itself, or else its first clickable child, is tapped. */
    private fun clickCard(card: View) {
        if (card.hasOnClickListeners()) {
            card.performClick()
            return
        }
        val stack = ArrayDeque<View>().apply { add(card) }
        while (stack.isNotEmpty()) {
            val v = stack.removeFirst()
            if (v.hasOnClickListeners()) {
                v.performClick()
                return
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) stack.add(v.getChildAt(i))
        }
    }

    private fun find(activity: Activity, idName: String): View? {
        val id = activity.resources.getIdentifier(idName, "id", activity.packageName)
        return if (id == 0) null else activity.findViewById(id)
    }

    /** Draws the activity's window, with a dialog shown over it drawn on top, to the next PNG. */
    private fun snap(activity: Activity, name: String) {
        try {
            val root = activity.window.decorView
            val width = root.width.takeIf { it > 0 } ?: 720
            val height = root.height.takeIf { it > 0 } ?: 1520
            val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            canvas.drawColor(Color.WHITE)
            root.draw(canvas)
            val dialog: Dialog? = ShadowDialog.getLatestDialog()
            if (dialog != null && dialog.isShowing && dialog.ownerActivity.let { it == null || it === activity }) {
                val top = dialog.window?.decorView
                if (top != null && top.width > 0) {
                    canvas.drawColor(0x99000000.toInt())
                    canvas.save()
                    // A bottom sheet sits at the bottom, any other dialog in the middle.
                    val atBottom = (dialog.window?.attributes?.gravity ?: 0) and Gravity.BOTTOM == Gravity.BOTTOM ||
                        dialog.javaClass.name.contains("BottomSheet")
                    val y = if (atBottom) height - top.height else (height - top.height) / 2
                    canvas.translate(((width - top.width) / 2).toFloat(), y.coerceAtLeast(0).toFloat())
                    top.draw(canvas)
                    canvas.restore()
                }
            }
            val file = File(out, "%02d-%s.png".format(++shots, name))
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            say("screen ${file.name}")
        } catch (e: Throwable) {
            say("could not draw $name: ${rootCause(e)}")
        }
    }

    private fun idle(ms: Long) {
        val looper = shadowOf(Looper.getMainLooper())
        var left = ms
        // Background work (network, database) runs on real threads: the main looper is advanced in
        // steps with a little real time between them.
        while (left > 0) {
            looper.idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            left -= 100
        }
        looper.idle()
    }

    private fun rootCause(e: Throwable): String {
        var t = e
        while (t.cause != null && t.cause !== t) t = t.cause!!
        return "${t.javaClass.simpleName}: ${t.message}"
    }

    private fun say(line: String) {
        report += line
        println("[start] $line")
    }
}
