package app.ui3

import ai.interior.design.home.renovation.app.constants.ConstantsKt
import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.text.Spannable
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.android.billingclient.api.Purchase
import com.tencent.mmkv.MMKV

/**
 * Screen sizes, toasts, permissions, store links and purchase picks shared by the screens.
 */
object AppUtils {

    /** What reading the user's photos needs on this API level. */
    @JvmField
    val mediaPermissions: Array<String> = if (Build.VERSION.SDK_INT >= 33) {
        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
    } else {
        arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
    }

    /** The image file's pixel size (width, height) from its header only; null when unreadable. */
    @JvmStatic
    fun imageSize(path: String): Pair<Int, Int>? = try {
        val options = android.graphics.BitmapFactory.Options().apply { inJustDecodeBounds = true }
        android.graphics.BitmapFactory.decodeFile(path, options)
        if (options.outWidth > 0 && options.outHeight > 0) Pair(options.outWidth, options.outHeight) else null
    } catch (e: Exception) {
        null
    }

    @JvmStatic
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun screenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

    @JvmStatic
    fun screenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

    @JvmStatic
    fun isRtlLayout(context: Context): Boolean =
        context.resources.configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    @JvmStatic
    fun showShortToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showLongToast(context: Context, message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        manager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    @JvmStatic
    fun hasReadMediaPermission(context: Context): Boolean =
        mediaPermissions.all { isPermissionGranted(context, it) }

    /** From Android 10 saving to the gallery needs no permission. */
    @JvmStatic
    fun hasWriteStoragePermission(context: Context): Boolean =
        Build.VERSION.SDK_INT >= 29 || isPermissionGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)

    @JvmStatic
    fun hasNotificationPermission(context: Context): Boolean =
        NotificationManagerCompat.from(context).areNotificationsEnabled()

    /**
     * A permission that was asked for before and that the system no longer explains is denied for
     * good: the app's settings page opens and true is returned. The first ask is only recorded.
     */
    @JvmStatic
    fun handleDeniedPermission(activity: Activity, permission: String): Boolean {
        val key = "permission_asked_$permission"
        val asked = MMKV.defaultMMKV().decodeBool(key, false)
        if (!asked) {
            MMKV.defaultMMKV().encode(key, true)
            return false
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return false
        }
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", activity.packageName, null)
        activity.startActivity(intent)
        return true
    }

    @JvmStatic
    fun isPackageInstalled(context: Context, packageName: String): Boolean = try {
        context.packageManager.getPackageInfo(packageName, 0)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }

    /** Colours every occurrence of each keyword in the field's current text. */
    @JvmStatic
    fun highlightKeywords(editText: EditText, keywords: List<String>) {
        val text = editText.text ?: return
        val content = text.toString()
        for (keyword in keywords) {
            if (keyword.isEmpty()) continue
            var start = content.indexOf(keyword, ignoreCase = true)
            while (start >= 0) {
                text.setSpan(ForegroundColorSpan(Color.RED), start, start + keyword.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = content.indexOf(keyword, start + keyword.length, ignoreCase = true)
            }
        }
    }

    /** The in-app web page screen, for the app's own help and legal pages. */
    @JvmStatic
    fun openWebPage(context: Context, url: String) {
        val intent = Intent().setClassName(context, "ai.interior.design.home.renovation.app.ui.chat.WebViewActivity")
        intent.putExtra("url", url)
        context.startActivity(intent)
    }

    @JvmStatic
    fun buildPlayStoreUrl(packageName: String, utmCampaign: String): String =
        ConstantsKt.PLAY_APP_PREFIX + packageName + "&referrer=utm_source%3Dapp%26utm_campaign%3D" + utmCampaign

    /** The store app when there is one, else the store's web page. */
    @JvmStatic
    fun openAppStorePage(context: Context, utmCampaign: String) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.packageName))
        if (intent.resolveActivity(context.packageManager) == null) {
            intent.data = Uri.parse(buildPlayStoreUrl(context.packageName, utmCampaign))
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /** "$6.99" gives 6.99; text without a number gives 0. */
    @JvmStatic
    fun parsePrice(price: String): Double =
        price.filter { it.isDigit() || it == '.' }.toDoubleOrNull() ?: 0.0

    @JvmStatic
    fun latestPurchase(purchases: List<Purchase>): Purchase? = purchases.maxByOrNull { it.purchaseTime }

    /**
     * A purchase without a payments order (redeemed in the store, not bought through the app's own
     * billing screens).
     */
    @JvmStatic
    fun isNotInternalPurchase(purchase: Purchase): Boolean = purchase.orderId.isNullOrEmpty()
}
