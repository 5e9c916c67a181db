/*
 * Bundles several unrelated roles into one class, with the integer kind choosing the behavior
 * where it matters: a container factory, a database migration step, a clock, fixed string
 * providers, a math-atom scale, value suppliers and a text-recognition converter. The companion
 * holds a lazily built kind-0 singleton, ten preset suppliers with kinds 6 to 15, a JSON
 * permission parser, and a builder that reads calendar item style attributes and returns a kind-16
 * instance. Only create and the no-argument zza read kind; every kind they do not list falls to
 * their else branch.
 */
package app.chat.tools

import app.ui.adapter.AnswerAction
import ai.interior.design.home.renovation.app.ui.activity.GenerateActivity
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.graphics.Rect
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import callback.Callback
import chat.ChatClient
import chat.ChatService
import checks.Preconditions
import client.ClientService
import com.facebook.appevents.n09h
import com.facebook.login.n08g
import com.facebook.n06f
import com.google.android.gms.internal.measurement.zzpc
import com.google.android.gms.internal.measurement.zzpl
import com.google.android.gms.internal.measurement.zzpr
import com.google.android.gms.internal.measurement.zzqp
import com.google.android.gms.internal.mlkit_vision_text_common.zzu
import com.google.android.gms.internal.mlkit_vision_text_common.zzvj
import com.google.android.gms.measurement.internal.c
import com.google.android.gms.tasks.Tasks
import com.safedk.android.utils.Logger
import components.ComponentFactory
import convert.Converter
import database.SupportDatabase
import app.designer.MoreOptionsClickListener
import app.designer.MoreOptionsState
import executors.DirectExecutor
import firebase.ConfigManagerProvider
import java.io.File
import java.io.IOException
import launcher.WorkLauncherProvider
import material.Styleable
import math.layout.MathAtom
import math.ScaleProvider
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import app.resources2.ColorRes
import app.resources2.DrawableIds
import app.resources2.LayoutRes
import app.resources2.StringIds
import app.resources2.ViewIds
import app.resources2.XmlRes
import services.ServiceFactory
import settings.ConfigSettings
import shape.ShapeAppearanceBuilder
import streams.CharSequenceStreams
import text.recognition.TextWord
import app.ui3.AppUtils

/**
 * The library roles R8 merged into AppHelper (ML Kit, Firebase, WorkManager, Facebook, material
 * and LaTeX insides): nothing in the program builds these kinds. Stays off every list.
 */
class AppHelperUnbuilt(@JvmField val kind: Int) : ComponentFactory, n06f, c, ServiceFactory, Converter, ScaleProvider, zzu {

    /**
     * Kind 21 looks up ChatClient in the container but does not keep it, then returns a new
     * ClientService. Every other kind, including 0 from getInstance(), takes the Context from the
     * container and wraps it in a ChatService.
     */
    override fun create(container: WorkLauncherProvider): Any {
        return when (kind) {
            21 -> {
                container.get(ChatClient::class.java)
                ClientService()
            }
            else -> {
                val context = container.get(Context::class.java)
                ChatService(context)
            }
        }
    }

    /**
     * Only rows whose last_enqueue_time is exactly 0 become -1, and every other value is left
     * alone, so a second run on the same rows changes nothing more.
     */
    override fun migrate(db: SupportDatabase) {
        db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    /**
     * Wall-clock milliseconds since the Unix epoch, so the value can jump when the device clock is
     * changed.
     */
    override fun currentTime(): Long {
        return System.currentTimeMillis()
    }

    override fun m033(): String {
        return "fb_extend_sso_token"
    }

    /**
     * GET_SIGNATURES asks for the signing certificates. A packageName that is not installed throws
     * NameNotFoundException, and the nullable result passes on whatever the platform returns.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun m099(): String {
        return "oauth/access_token"
    }

    /**
     * The scale is inversely proportional to the atom's size: size 12 gives 1.0, size 24 gives 0.5
     * and size 6 gives 2.0. A size of 0 gives Infinity instead of an exception, because the
     * division is done in floating point.
     */
    override fun getScale(atom: MathAtom): Float {
        return 12.0f / atom.getSize()
    }

    /**
     * Each preset supplier's kind picks one branch: kinds 6 through 14 each read their own value,
     * and 15 or any other kind falls to the else branch. Kinds 8, 10 and 11 convert with toInt().
     * For example, THIRD_FLAG_SUPPLIER has kind 8 and returns zzpc.zzO().toInt().
     */
    override fun zza(): Any {
        return when (kind) {
            6 -> zzqp.zzd()
            7 -> zzpc.zzau()
            8 -> zzpc.zzO().toInt()
            9 -> zzpc.zzz()
            10 -> zzpc.zzt().toInt()
            11 -> zzpc.zzu().toInt()
            12 -> zzpc.zzj()
            13 -> zzpc.zzc()
            14 -> zzpr.zzb()
            else -> zzpl.zzb()
        }
    }

    /**
     * The input must be a zzvj or the cast throws ClassCastException. Its zzd(), zzc() and zze()
     * values fill the first three TextWord fields in that order, the fourth is an empty string,
     * and the result does not depend on kind.
     */
    override fun zza(o: Any?): Any {
        val element = o as zzvj
        val word = TextWord(element.zzd(), element.zzc(), element.zze(), "")
        element.zzb()
        element.zza()
        return word
    }

    companion object {

        @Volatile
        @JvmField
        var instance: AppHelperUnbuilt? = null

        @Volatile
        @JvmField
        var cachedInstance: AppHelperUnbuilt? = null

        @JvmField
        var defaultInstance: AppHelperUnbuilt? = null

        /**
         * The ten suppliers below use kinds 6 to 15 in order, and each maps to one branch of the
         * no-argument zza().
         */
        @JvmField
        val FIRST_FLAG_SUPPLIER = AppHelperUnbuilt(6)

        @JvmField
        val SECOND_FLAG_SUPPLIER = AppHelperUnbuilt(7)

        @JvmField
        val THIRD_FLAG_SUPPLIER = AppHelperUnbuilt(8)

        @JvmField
        val FOURTH_FLAG_SUPPLIER = AppHelperUnbuilt(9)

        @JvmField
        val FIFTH_FLAG_SUPPLIER = AppHelperUnbuilt(10)

        @JvmField
        val SIXTH_FLAG_SUPPLIER = AppHelperUnbuilt(11)

        @JvmField
        val SEVENTH_FLAG_SUPPLIER = AppHelperUnbuilt(12)

        @JvmField
        val EIGHTH_FLAG_SUPPLIER = AppHelperUnbuilt(13)

        @JvmField
        val NINTH_FLAG_SUPPLIER = AppHelperUnbuilt(14)

        @JvmField
        val TENTH_FLAG_SUPPLIER = AppHelperUnbuilt(15)

        /**
         * Double-checked locking: the outer check skips the lock once an instance exists, and the
         * inner check stops two threads that both saw null from building two objects. The first
         * call stores and returns a kind-0 instance.
         */
        @JvmStatic
        fun getInstance(): AppHelperUnbuilt? {
            if (instance == null) {
                synchronized(AppHelperUnbuilt::class.java) {
                    if (instance == null) {
                        instance = AppHelperUnbuilt(0)
                    }
                }
            }
            return instance
        }

        /**
         * Expects data.permissions.data to be an array, and a missing object or array throws
         * JSONException. Entries go by status into the granted, declined or expired list in array
         * order. An entry is dropped when its name is empty or "installed", or when its status is
         * anything else. Example: [{email, granted}, {installed, granted}, {friends, expired}]
         * gives m011 = [email], m022 = [] and m033 = [friends].
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun parsePermissions(data: JSONObject): n08g {
            val permissionsJsonArray = data.getJSONObject("permissions").getJSONArray("data")
            val ps = ArrayList<String>()
            val ds = ArrayList<String>()
            val es = ArrayList<String>()
            val length = permissionsJsonArray.length()
            for (i in 0..<length) {
                val permission = permissionsJsonArray.optJSONObject(i)
                val pn = permission.optString("permission")
                if (pn.isEmpty() || pn == "installed") {
                    continue
                }
                when (permission.optString("status")) {
                    "granted" -> ps.add(pn)
                    "declined" -> ds.add(pn)
                    "expired" -> es.add(pn)
                }
            }
            return n08g().also { result ->
                result.m011 = ps
                result.m022 = ds
                result.m033 = es
            }
        }

        @JvmStatic
        fun createCalendarItemStyle(
            context: Context,
            styleResId: Int
        ): AppHelperUnbuilt {
            // A zero styleResId is rejected before the theme is touched, with the message shown as
            // the failure text.
            Preconditions.checkArgument(
                "Cannot create a CalendarItemStyle with a styleResId of 0",
                styleResId != 0
            )

            // Each inset attribute that is absent from the style reads as 0.
            val attributes = context.obtainStyledAttributes(styleResId, Styleable.MaterialCalendarItem)
            val insets = Rect(
                attributes.getDimensionPixelOffset(
                    Styleable.MaterialCalendarItem_android_insetLeft,
                    0
                ),
                attributes.getDimensionPixelOffset(
                    Styleable.MaterialCalendarItem_android_insetTop,
                    0
                ),
                attributes.getDimensionPixelOffset(
                    Styleable.MaterialCalendarItem_android_insetRight,
                    0
                ),
                attributes.getDimensionPixelOffset(
                    Styleable.MaterialCalendarItem_android_insetBottom,
                    0
                )
            )
            n09h.q(context, attributes, Styleable.MaterialCalendarItem_itemFillColor)
            n09h.q(context, attributes, Styleable.MaterialCalendarItem_itemTextColor)
            n09h.q(context, attributes, Styleable.MaterialCalendarItem_itemStrokeColor)
            attributes.getDimensionPixelSize(Styleable.MaterialCalendarItem_itemStrokeWidth, 0)
            val itemShapeAppearance = attributes.getResourceId(
                Styleable.MaterialCalendarItem_itemShapeAppearance, 0
            )
            val itemShapeAppearanceOverlay = attributes.getResourceId(
                Styleable.MaterialCalendarItem_itemShapeAppearanceOverlay, 0
            )
            ShapeAppearanceBuilder.create(
                context, itemShapeAppearance, itemShapeAppearanceOverlay
            )
                .build()

            // The TypedArray must not be read after this call, which is why the four insets were
            // first copied into the Rect.
            attributes.recycle()

            // A new kind-16 instance is built and the insets are checked only afterwards, so a
            // failing checkValue throws before the instance is returned.
            val style = AppHelperUnbuilt(16)
            Preconditions.checkValue(insets.left)
            Preconditions.checkValue(insets.top)
            Preconditions.checkValue(insets.right)
            Preconditions.checkValue(insets.bottom)
            return style
        }

    }
}
