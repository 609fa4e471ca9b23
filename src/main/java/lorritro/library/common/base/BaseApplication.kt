/*
 * Sets up shared services once at process start. API host settings load first, and the router,
 * HTTP client, analytics, push/IM and local database are then configured from them. Debug logging
 * in each SDK follows ApiHostProvider.isDebug. Push, IM and analytics start only when
 * AppConfig.isSdkEnabled() is true, and subclasses may override initRealm and initUmeng.
 */
package lorritro.library.common.base

import cn.jpush.android.api.JPushInterface
import cn.jpush.im.android.api.JMessageClient
import com.alibaba.android.arouter.launcher.ARouter
import com.meituan.android.walle.WalleChannelReader
import com.galrafen.mvvm.viewmodel.SeeApplication
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import lorritro.library.common.R
import lorritro.library.common.model.AppConfig
import lorritro.library.common.retrofit.RetrofitClient
import lorritro.library.common.util.ApiHostProvider
import io.realm.Realm

abstract class BaseApplication : SeeApplication() {

    override fun onCreate() {
        super.onCreate()

        // 初始化主机
        ApiHostProvider.init(this)
        
        // These steps must run after ApiHostProvider.init, since they read its debug flag, base
        // URL or API version.
        initArouter()
        initRetrofit()
        initUmeng()
        initPushAndIm()
        initRealm()
    }

    /**
     * 初始化路由
     */
    private fun initArouter() {
        // Router logging and debug mode are switched on only when debugging, and before init so
        // they apply from the start.
        if (ApiHostProvider.isDebug) {
            ARouter.openLog()
            ARouter.openDebug()
        }

        ARouter.init(this)
    }

    /**
     * 初始化推送和 IM 消息
     */
    private fun initPushAndIm() {
        if (AppConfig.isSdkEnabled()) {
            JPushInterface.init(this)
            JPushInterface.setDebugMode(ApiHostProvider.isDebug)
            JMessageClient.init(this, true)
            JMessageClient.setDebugMode(ApiHostProvider.isDebug)
        }
    }

    /**
     * 初始化 Retrofit，构造请求基础 URL
     */
    private fun initRetrofit() {
        RetrofitClient.setBaseUrl(ApiHostProvider.getBaseUrl())
    }

    /**
     * 初始化 Realm
     */
    open fun initRealm() {
        // 初始化 Realm
        Realm.init(this)
    }

    /**
     * 友盟初始化
     */
    open fun initUmeng() {
        if (AppConfig.isSdkEnabled()) {
            // Reads the channel that Walle wrote into the APK, falling back to "develop" when none
            // is present.
            val channelName = WalleChannelReader.getChannel(this, "develop")

            UMConfigure.preInit(this, getString(R.string.umeng_app_key), channelName)
            UMConfigure.setLogEnabled(ApiHostProvider.isDebug)
            UMConfigure.init(this, getString(R.string.umeng_app_key), channelName, UMConfigure.DEVICE_TYPE_PHONE, null)
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)

            // The channel reaches the HTTP client only here, so it stays unset when the SDK flag
            // is off.
            RetrofitClient.setChannel(channelName)
        }

        // 包名
        RetrofitClient.setPackageName(packageName)
        // Package name, API version and app version are set whether or not the SDK flag is on.
        RetrofitClient.setApiVersion(ApiHostProvider.apiVersion)
        RetrofitClient.setAppVersion(getString(R.string.app_version))
    }
}
