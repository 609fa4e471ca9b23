package lorritro.library.common.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.alibaba.android.arouter.launcher.ARouter
import com.garratra.hearing.model.cache.PreferenceStore
import com.garratra.hearing.util.CommonUtils
import androidx.annotation.VisibleForTesting

/**
 * The hosts, versions and device facts of the lorritro code. Every address comes from the one
 * server setting of the app (garratra `AppConfig.SERVER_URL`, system property `hearing.server`).
 * The API host is `<server>/app/user/`, so the lorritro paths (`logout`, `login`, ...) land on the
 * backend's user service (`/{tlyht,app,api,hearing}/user/<name>`).
 */
@SuppressLint("StaticFieldLeak")
object ApiHostProvider {
    private var context: Context? = null

    @JvmField val debug: Boolean = com.garratra.hearing.AppConfig.DEBUG
    @JvmField val debugMode: Boolean = debug
    val isDebug: Boolean get() = debug
    @JvmField val apiVersion: String = "1"
    @JvmField val versionName: String = com.garratra.hearing.AppConfig.VERSION_NAME
    /** The kind of splash ad this app asks for (1: Android phone). */
    @JvmField val adType: Int = 1
    /** No build lets every user through the access checks. */
    @JvmField val accessAlwaysAllowed: Boolean = false

    /**
     * The paid/access state as the server or the pay stand-in reports it: the user and the device
     * that have paid. Nothing reports a payment here (unpaid), so both stay null; only test code
     * sets them.
     */
    @VisibleForTesting @JvmStatic var paidUserId: String? = null
    @VisibleForTesting @JvmStatic var paidMachine: String? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
        // AppConfig's values live in the app's preferences, which must be open before they are read.
        PreferenceStore.init(context)
    }

    @JvmStatic fun getBaseUrl(): String = com.garratra.hearing.AppConfig.SERVER_URL + "/"
    @JvmStatic fun baseUrl(): String = getBaseUrl()
    @JvmStatic fun getApiHost(): String = getBaseUrl() + "app/user/"
    @JvmStatic fun getHost(): String = getApiHost()
    @JvmStatic fun host(): String = getHost()
    @JvmStatic fun getImageHost(): String = getHost()
    @JvmStatic fun getNewsUrl(): String = getHost() + "news_html"
    @JvmStatic fun getEarAgeShareUrl(): String = getHost() + "resources/earAge.html"

    @JvmStatic
    fun getDeviceId(): String {
        val id = context?.let { Settings.Secure.getString(it.contentResolver, Settings.Secure.ANDROID_ID) }
        return id ?: ""
    }

    /** The device model, the key of the server's noise calibration. */
    @JvmStatic fun getMachine(): String = CommonUtils.getDeviceName()

    @JvmStatic fun getUserId(): String = PreferenceStore.getId()
    @JvmStatic fun getUserName(): String = PreferenceStore.getUsername()

    @JvmStatic fun isPhoneNumber(phone: String?): Boolean = CommonUtils.isPhoneNumber(phone)

    @JvmStatic fun toDouble(value: String?): Double = value?.trim()?.toDoubleOrNull() ?: 0.0

    @JvmStatic
    fun hideKeyboard(view: View) {
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Opens a link in the app's web screen. */
    @JvmStatic
    fun openUrl(url: String?) {
        ARouter.getInstance().build("/common/web").withString("url", url).navigation()
    }

    /** Opens the news entry an ad points at; false when it points at none. */
    @JvmStatic
    fun openTarget(targetNews: String?, activity: Activity, requestCode: Int): Boolean {
        if (TextUtils.isEmpty(targetNews)) return false
        ARouter.getInstance().build("/news/activity/web").withString("ENTER_ID", targetNews)
            .navigation(activity, requestCode)
        return true
    }

    /** Whether the signed-in user has paid for access. */
    @JvmStatic
    fun isAccessAllowed(context: Context?): Boolean {
        val paid = paidUserId
        return paid != null && paid.isNotEmpty() && paid == getUserId()
    }

    /** Whether this device has paid access (for a user who has not). */
    @JvmStatic
    fun isFallbackAccessAllowed(context: Context?): Boolean {
        val paid = paidMachine
        return paid != null && paid.isNotEmpty() && paid == getMachine()
    }
}
