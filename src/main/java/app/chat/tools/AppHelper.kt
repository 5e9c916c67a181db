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

class AppHelper(@JvmField val kind: Int) : ComponentFactory, n06f, c, ServiceFactory, Converter, ScaleProvider, zzu {

    /**
     * Reads the remote config defaults from XML and hands them to the config manager.
     */
    constructor() : this(3) {
        // The no-argument constructor uses kind 3.
        val configManager = ConfigManagerProvider.get()
        val defaultsResId = XmlRes.firebase_remote_config_defaults
        val context = configManager.context
        val defaults = HashMap<String, String>()
        try {
            val resources = context.resources
            // Without resources the map stays empty, and an empty config is still built and
            // stored.
            if (resources == null) {
                Log.e(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to set defaults from an XML."
                )
            } else {
                val xml = resources.getXml(defaultsResId)
                var eventType = xml.eventType
                var tagName: String? = null
                var key: String? = null
                var value: String? = null
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.name
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // Only the closing entry tag commits a pair. Key and value are cleared
                        // afterwards, so an entry missing either tag is logged and skipped instead
                        // of taking the previous entry's text. A repeated key overwrites the
                        // earlier value.
                        if (xml.name == "entry") {
                            if (key != null && value != null) {
                                defaults[key] = value
                            } else {
                                Log.w(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or value tag."
                                )
                            }
                            key = null
                            value = null
                        }
                        // Clearing the tag on every end tag means text between tags is never read
                        // as a key or value.
                        tagName = null
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
                        when (tagName) {
                            "key" -> key = xml.text
                            "value" -> value = xml.text
                            else -> Log.w(
                                "FirebaseRemoteConfig",
                                "Encountered an unexpected tag while parsing the defaults XML."
                            )
                        }
                    }
                    eventType = xml.next()
                }
            }
        } catch (e: XmlPullParserException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        } catch (e: IOException) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e)
        }
        // If the map cannot become JSON, settings is null and nothing is stored.
        val settings = try {
            val builder = ConfigSettings.newBuilder()
            builder.configs = JSONObject(defaults as Map<*, *>)
            builder.build()
        } catch (e: JSONException) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e)
            Tasks.forResult<Any?>(null)
            null
        }
        if (settings != null) {
            val task = configManager.defaultsStore.put(settings)
            task.onSuccessTask(DirectExecutor.INSTANCE, CharSequenceStreams(16))
        }
    }

    override fun create(container: WorkLauncherProvider): Any {
        // Kind 21 requests ChatClient from the container and returns a ClientService. Every other
        // kind returns a ChatService built from the container's Context.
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

    override fun migrate(db: SupportDatabase) {
        // Only rows holding 0 change, so running this again has no further effect.
        db.execSQL("UPDATE WorkSpec SET `last_enqueue_time` = -1 WHERE `last_enqueue_time` = 0")
    }

    override fun currentTime(): Long {
        return System.currentTimeMillis()
    }

    override fun m033(): String {
        return "fb_extend_sso_token"
    }

    @Throws(PackageManager.NameNotFoundException::class)
    fun getSignatures(manager: PackageManager, packageName: String): Array<Signature>? {
        // This throws NameNotFoundException for a package that is not installed.
        return manager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures
    }

    override fun m099(): String {
        return "oauth/access_token"
    }

    override fun getScale(atom: MathAtom): Float {
        // For example, a size of 24 gives 0.5. A size of 0 gives Infinity rather than throwing,
        // because this is float division.
        return 12.0f / atom.getSize()
    }

    /**
     * Kinds 6 to 14 each pick their own branch. Kind 15 and any other kind use the last branch.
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

    override fun zza(o: Any?): Any {
        // This throws if o is null or not a zzvj.
        val element = o as zzvj
        val word = TextWord(element.zzd(), element.zzc(), element.zze(), "")
        element.zzb()
        element.zza()
        return word
    }

    companion object {

        @Volatile
        @JvmField
        var instance: AppHelper? = null

        @Volatile
        @JvmField
        var cachedInstance: AppHelper? = null

        @JvmField
        var defaultInstance: AppHelper? = null

        /**
         * Each supplier is fixed to one kind from 6 to 15, which selects its branch in zza().
         */
        @JvmField
        val FIRST_FLAG_SUPPLIER = AppHelper(6)

        @JvmField
        val SECOND_FLAG_SUPPLIER = AppHelper(7)

        @JvmField
        val THIRD_FLAG_SUPPLIER = AppHelper(8)

        @JvmField
        val FOURTH_FLAG_SUPPLIER = AppHelper(9)

        @JvmField
        val FIFTH_FLAG_SUPPLIER = AppHelper(10)

        @JvmField
        val SIXTH_FLAG_SUPPLIER = AppHelper(11)

        @JvmField
        val SEVENTH_FLAG_SUPPLIER = AppHelper(12)

        @JvmField
        val EIGHTH_FLAG_SUPPLIER = AppHelper(13)

        @JvmField
        val NINTH_FLAG_SUPPLIER = AppHelper(14)

        @JvmField
        val TENTH_FLAG_SUPPLIER = AppHelper(15)

        @JvmStatic
        fun getInstance(): AppHelper? {
            // Double-checked locking needs instance to be volatile so a second thread never sees a
            // half-built object. The inner check stops two threads that both saw null from each
            // creating one.
            if (instance == null) {
                synchronized(AppHelper::class.java) {
                    if (instance == null) {
                        instance = AppHelper(0)
                    }
                }
            }
            return instance
        }

        @JvmStatic
        fun startGenerateActivity(
            context: Context?,
            originalImagePath: String?,
            maskImagePath: String? = null,
            previewMaskImagePath: String? = null,
            prompts: String? = null,
            styleId: String? = null,
            styleName: String? = null,
            roomId: String? = null,
            roomName: String? = null,
            type: Int?,
            mode: Int? = null,
            colorValue: String? = null,
            hueId: String? = null,
            hueName: String? = null,
            originalType: Int? = null,
            objImagePath: String? = null,
            referId: Int = 0
        ) {
            if (context == null) return
            // A null, empty or missing image path only shows a toast, and no activity is started.
            if (originalImagePath.isNullOrEmpty() || !File(originalImagePath).exists()) {
                AppUtils.showLongToast(
                    context,
                    context.getString(StringIds.file_not_exist_hint)
                )
                return
            }
            val intent = Intent(context, GenerateActivity::class.java)
                .putExtra("original_image_path", originalImagePath)
                .putExtra("mask_image_path", maskImagePath)
                .putExtra("preview_mask_image_path", previewMaskImagePath)
                .putExtra("style_id", styleId)
                .putExtra("style_name", styleName)
                .putExtra("room_id", roomId)
                .putExtra("room_name", roomName)
                .putExtra("prompts", prompts)
                .putExtra("type", type)
                .putExtra("mode", mode)
                .putExtra("color_value", colorValue)
                .putExtra("hue_id", hueId)
                .putExtra("hue_name", hueName)
                .putExtra("original_type", originalType)
                .putExtra("obj_image_path", objImagePath)
                .putExtra("refer_id", referId)
            // Starting an activity from a non-Activity context needs a new task, otherwise the
            // platform rejects the start.
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            startActivitySafely(context, intent)
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parsePermissions(data: JSONObject): n08g {
            // This throws JSONException when "permissions" or its "data" array is absent.
            val permissionsJsonArray = data.getJSONObject("permissions").getJSONArray("data")
            val ps = ArrayList<String>()
            val ds = ArrayList<String>()
            val es = ArrayList<String>()
            val length = permissionsJsonArray.length()
            // The lists keep the order of the array. Statuses other than granted, declined or
            // expired are dropped.
            for (i in 0..<length) {
                val permission = permissionsJsonArray.optJSONObject(i)
                val pn = permission.optString("permission")
                // Entries with an empty name or named "installed" are skipped whatever their
                // status.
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
        ): AppHelper {
            // A zero style id is rejected before any attributes are read.
            Preconditions.checkArgument(
                "Cannot create a CalendarItemStyle with a styleResId of 0",
                styleResId != 0
            )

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

            // The TypedArray must not be read after recycle, so every read comes before this line.
            attributes.recycle()

            val style = AppHelper(16)
            Preconditions.checkValue(insets.left)
            Preconditions.checkValue(insets.top)
            Preconditions.checkValue(insets.right)
            Preconditions.checkValue(insets.bottom)
            return style
        }

        @JvmStatic
        fun startActivitySafely(context: Context, intent: Intent?) {
            // The log line runs before the null check, so it is written even when nothing starts.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        @JvmStatic
        fun showMoreOptionsPopup(
            context: Context,
            anchorView: View,
            onRegenerate: Callback?,
            onModify: Callback?,
            isRegenEnabled: Boolean,
            onCopy: AnswerAction?,
            isShowCopy: Boolean,
            isShowModify: Boolean
        ) {
            com.facebook.appevents.c.j("designer_more_options_but_click")
            val state = MoreOptionsState(
                context,
                onRegenerate,
                onModify,
                isRegenEnabled,
                onCopy,
                isShowCopy,
                isShowModify
            )
            val popupView = LayoutInflater.from(context)
                .inflate(LayoutRes.popup_chat_more_options, null) as View
            val llRegenerate: LinearLayout = popupView.findViewById<LinearLayout>(ViewIds.ll_regenerate)
            val llModify: LinearLayout = popupView.findViewById<LinearLayout>(ViewIds.ll_modify)
            val llCopy: LinearLayout = popupView.findViewById<LinearLayout>(ViewIds.ll_copy)
            val ivRegenerate: ImageView = popupView.findViewById<ImageView>(ViewIds.ivRegenerate)
            val tvRegenerate: TextView = popupView.findViewById<TextView>(ViewIds.tvRegenerate)
            // A disabled row does not respond to clicks even though it still gets a listener. The
            // grey icon and text show that state.
            llRegenerate.isEnabled = isRegenEnabled
            if (isRegenEnabled) {
                com.facebook.appevents.c.j("designer_more_options_regen_enable")
                ivRegenerate.setImageResource(DrawableIds.ic_chat_more_regenerate)
                tvRegenerate.setTextColor(
                    anchorView.context.resources
                        .getColor(ColorRes.grey_100)
                )
            } else {
                ivRegenerate.setImageResource(DrawableIds.ic_chat_more_regenerate_grey)
                tvRegenerate.setTextColor(
                    anchorView.context.resources
                        .getColor(ColorRes.grey_40)
                )
            }

            // Indexes 0, 1 and 2 tell MoreOptionsClickListener which row was tapped. All three
            // rows share one state.
            llRegenerate.setOnClickListener(MoreOptionsClickListener(state, 0))
            llModify.visibility = if (isShowModify) View.VISIBLE else View.GONE

            llCopy.visibility = if (isShowCopy) View.VISIBLE else View.GONE

            llModify.setOnClickListener(MoreOptionsClickListener(state, 1))

            llCopy.setOnClickListener(MoreOptionsClickListener(state, 2))

            // -2 is WRAP_CONTENT for both sides, and the last argument makes the window focusable.
            val popupWindow: PopupWindow = PopupWindow(popupView, -2, -2, true)

            popupWindow.setBackgroundDrawable(
                context.resources.getDrawable(
                    DrawableIds.bg_popup_rounded, null
                )
            )
            popupWindow.setElevation(8.0f)
            popupWindow.setOutsideTouchable(true)
            popupWindow.setFocusable(true)
            // 2 is INPUT_METHOD_NOT_NEEDED and 48 is SOFT_INPUT_ADJUST_NOTHING, so opening the
            // popup neither needs the keyboard nor resizes the window.
            popupWindow.setInputMethodMode(2)
            popupWindow.setSoftInputMode(48)

            val location = IntArray(2)
            anchorView.getLocationInWindow(location)

            // Both specs are UNSPECIFIED with size 0, so the unattached view reports its natural
            // size before it is shown.
            popupView.measure(
                View.MeasureSpec.makeMeasureSpec(
                    0,
                    0
                ),
                View.MeasureSpec.makeMeasureSpec(0, 0)
            )
            val popupHeight: Int = popupView.getMeasuredHeight()
            val popupWidth: Int = popupView.getMeasuredWidth()

            val screenHeight: Int = context.resources.displayMetrics.heightPixels
            val rect = Rect()
            anchorView.getWindowVisibleDisplayFrame(rect)
            // The keyboard height is the part of the root view below the visible frame. A negative
            // result is treated as no keyboard.
            var keyboardHeight: Int = anchorView.rootView.height - rect.bottom
            if (keyboardHeight <= 0) {
                keyboardHeight = 0
            }
            val screenWidth: Int = context.resources.displayMetrics.widthPixels
            val marginRight: Int = 10

            val x: Int
            // In RTL layouts the popup sits at the left margin, otherwise at the right margin. For
            // example, with a 1080px screen, a 400px popup and 30px of margin, x=650.
            if (AppUtils.isRtlLayout(context)) {
                x = AppUtils.dpToPx(marginRight)
            } else {
                x = screenWidth - popupWidth - AppUtils.dpToPx(marginRight)
            }

            val availableHeight: Int = screenHeight - keyboardHeight
            val offsetAboveAnchor: Int = 12
            // The popup goes above the anchor first. For example, an anchor at y=200, a popup 300
            // tall and a 36px offset give -136, which moves it below the anchor.
            var y: Int = location[1] - popupHeight - AppUtils.dpToPx(offsetAboveAnchor)

            // Show below the anchor when there is no room above it, then keep it on screen
            if (y < 0) {
                y = location[1] + anchorView.getHeight() + AppUtils.dpToPx(offsetAboveAnchor)
            }
            // The popup is kept within the space above the keyboard. For example, with 1800px
            // available, y=1700 and a 300px popup, y becomes 1500. Only when it fits is a negative
            // y raised to 0.
            if (y + popupHeight > availableHeight) {
                y = availableHeight - popupHeight
            } else if (y < 0) {
                y = 0
            }

            // Gravity 0 places x and y from the window's top-left corner.
            popupWindow.showAtLocation(anchorView, 0, x, y)
            // The listeners got state before the window existed, so this assignment is their only
            // way to reach it.
            state.popupWindow = popupWindow
        }
    }
}
