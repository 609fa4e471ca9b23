/*
 * Runs the splash flow. On first run it shows the terms dialog, then the onboarding screen when
 * due, then a user-info check that decides between the main and login routes. When terms are
 * already agreed and the countdown is enabled, initData fetches an ad and channel images;
 * otherwise it shows the app icon. The user request's onFinish starts a five-second countdown, and
 * when it ends or the skip view is tapped, goToMain picks the route from the loggedIn flag that
 * same request set. Agreeing to the terms also initializes the analytics and push SDKs.
 */
package lorritro.module.about.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.im.android.api.JMessageClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.AdRsp;
import com.meituan.android.walle.WalleChannelReader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import com.garratra.hearing.model.entity.UserInfo;
import lorritro.library.common.base.old.BaseActivity;
import lorritro.library.common.glide.GlideApp;
import lorritro.library.common.model.AppConfig;
import lorritro.library.common.retrofit.callback.ObjectCallback;
import lorritro.library.common.retrofit.entity.MultiResponse;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.module.about.AboutRes;
import lorritro.module.about.entity.ChannelImg;
import lorritro.module.about.model.old.AboutModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

@Route(path = "/about/activity/simpleSplash")
public class SimpleSplashActivity extends BaseActivity implements TermsDialog.OnTermsListener {
    /**
     * Starts false and is set only by loadUserInfo's callbacks; goToMain reads it to choose the
     * route.
     */
    protected Boolean loggedIn = false;
    /**
     * Overwritten from a boolean resource in initView; false skips both the countdown and ad
     * loading.
     */
    private Boolean countdownEnabled = true;
    private TextView countdownView;
    /**
     * Ticks every second for five seconds; e.g. with 4200 ms left the integer division shows 4.
     * When it finishes it calls goToMain.
     */
    private CountDownTimer countdownTimer = new CountDownTimer(5000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            countdownView.setText(getString(AboutRes.string.splash_skip_countdown, millisUntilFinished / 1000L));
        }

        @Override
        public void onFinish() {
            goToMain();
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期方法
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected int getLayoutId() {
        return AboutRes.layout.activity_simple_splash;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        countdownEnabled = getResources().getBoolean(AboutRes.bool.countdown_enabled);
        countdownView = findViewById(AboutRes.id.splash_skip);
        countdownView.setOnClickListener(this);
        // Only one branch runs here. The first two reach loadUserInfo later, through onAgree and
        // then onboarding's result, or through the onboarding result directly.
        if (!AppConfig.isTermsAgreed()) {
            showTermsDialog();
        } else if (AppConfig.shouldShowOnboarding()) {
            openOnboarding();
        } else {
            loadUserInfo();
        }
    }

    @Override
    public void doClick(View v) {
        super.doClick(v);
        if (v.getId() == AboutRes.id.splash_skip) {
            // The timer is cancelled before leaving so its onFinish cannot call goToMain a second
            // time.
            countdownTimer.cancel();
            goToMain();
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // Ads and channel images load only when the countdown is enabled and terms were already
        // agreed; otherwise only the app icon is shown.
        if (countdownEnabled && AppConfig.isTermsAgreed()) {
            loadAds();
        } else {
            loadAppIcon();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 服务协议相关
    ///////////////////////////////////////////////////////////////////////////

    private void showTermsDialog() {
        TermsDialog dialog = new TermsDialog();
        dialog.show(getSupportFragmentManager(), "TermsDialog");
    }

    @Override
    public void onAgree() {
        // 允许
        onTermsAgreed();
    }

    @Override
    public void onDisagree() {
        // 不允许退出应用
        finish();
    }

    public void onTermsAgreed() {
        // Saved before onboarding so the next launch skips the terms dialog, and the SDKs are set
        // up only after agreement.
        AppConfig.setTermsAgreed(true);
        openOnboarding();
        initSdks();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化sdk: 友盟, 极光
    ///////////////////////////////////////////////////////////////////////////

    private void initSdks() {
        // The channel marker from the installed package, or "develop" when none is found;
        // loadChannelImages reads it the same way to pick its image.
        String markValue = WalleChannelReader.getChannel(this, "develop");
        //友盟 初始化
        UMConfigure.setLogEnabled(ApiHostProvider.debug);
        // The channel is reported as the analytics channel, and debug logging for each SDK set up
        // here follows ApiHostProvider.debug.
        UMConfigure.init(this, getString(AboutRes.string.umeng_app_key), markValue, UMConfigure.DEVICE_TYPE_PHONE, null);
        //自动统计页面
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

        // 极光推送初始化
        JPushInterface.init(this);
        JPushInterface.setDebugMode(ApiHostProvider.debug);

        //聊天模块初始化
        JMessageClient.init(this, true);
        JMessageClient.setDebugMode(ApiHostProvider.debug);
    }


    ///////////////////////////////////////////////////////////////////////////
    // 加载服务端广告数据, 和图片等
    ///////////////////////////////////////////////////////////////////////////

    private void loadAds() {
        String screenSize = getScreenSize();
        String deviceId = ApiHostProvider.getDeviceId();
        int adType = ApiHostProvider.adType;
        // The ad request and the channel-image request are independent. A failed ad request or a
        // non-zero rspCode leaves the ad view empty and does not affect the countdown.
        AboutModel.getInstance().getAd(screenSize, deviceId, adType, new Callback<AdRsp>() {
            @Override
            public void onResponse(@NonNull Call<AdRsp> call, @NonNull Response<AdRsp> response) {
                AdRsp ad = response.body();
                // An rspCode of 0 means success; only then is the image shown and made clickable.
                if (ad != null && ad.getRspCode() == 0) {
                    ImageView adView = findViewById(AboutRes.id.splash_ad);
                    showImage(adView, ad.getImagePath());
                    adView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            boolean success = ApiHostProvider.openTarget(ad.getBui().getTargetNews(),
                                    SimpleSplashActivity.this, 1);
                            // The countdown is cancelled only when the target actually opened, so
                            // the timer cannot call goToMain while that target is showing;
                            // otherwise it keeps running.
                            if (success) {
                                countdownTimer.cancel();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(@NonNull Call<AdRsp> call, @NonNull Throwable t) {

            }
        });

        AboutModel.getInstance().getChannelImages(new ObjectCallback<List<ChannelImg>>() {
            @Override
            public void onSuccess(List<ChannelImg> response) {
                super.onSuccess(response);
                loadChannelImages(response);
            }
        });
    }

    /**
     * Width and height in pixels joined by "X", e.g. "1080X1920" for a 1080 by 1920 display.
     */
    private String getScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels + "X" + dm.heightPixels;
    }

    private void loadAppIcon() {
        try {
            PackageManager packageManager = getPackageManager();
            // Flags 0 asks for no extra package data. If the lookup of this app's own package
            // fails, the stack trace is printed and the icon view stays empty.
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(this.getPackageName(), 0);
            Drawable drawable = applicationInfo.loadIcon(getPackageManager());
            ImageView adView = findViewById(AboutRes.id.splash_icon);
            GlideApp.with(this)
                    .load(drawable)
                    .into(adView);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    private void loadChannelImages(List<ChannelImg> response) {
        String markValue = WalleChannelReader.getChannel(this, "develop");
        // Shows the first image of the first entry whose title equals the channel; with no match
        // the view is left unchanged.
        for (ChannelImg item : response) {
            if (item.getTitle().equals(markValue)) {
                ImageView adView = findViewById(AboutRes.id.splash_channel);
                ChannelImg.ImagesBean imagesBean = item.getImages().get(0);
                String path = imagesBean.getPath();
                showImage(adView, path);
                break;
            }
        }
    }

    private void showImage(ImageView imageView, String path) {
        // These loads come from network callbacks that can arrive after the activity is gone, and
        // Glide rejects loads tied to a destroyed activity.
        if (!isDestroyed()) {
            GlideApp.with(this)
                    .load(ApiHostProvider.getHost() + path)
                    .placeholder(AboutRes.drawable.splash_placeholder)
                    .into(imageView);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 跳转页面相关操作, onActivityResult, 倒计时, 进入主页面
    ///////////////////////////////////////////////////////////////////////////

    private void openOnboarding() {
        // Request code 2. onActivityResult then loads user info. Shown once per version.
        PreferenceStore.saveCurrentVersionCode();
        ARouter.getInstance().build("/about/activity/onboarding").navigation(this, 2);
    }

    protected void startCountdown() {
        // Guards against the user response arriving after the screen has begun finishing, for
        // example after the skip view already navigated away.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        if (countdownEnabled) {
            countdownView.setVisibility(View.VISIBLE);
            countdownTimer.start();
        } else {
            // With the countdown disabled, navigation happens as soon as the user request
            // finishes.
            goToMain();
        }
    }

    protected void loadUserInfo() {
        AboutModel.getInstance().getUserInfo(new ObjectCallback<UserInfo>() {
            @Override
            public void onError(int code, String msg, Call<MultiResponse<UserInfo>> call) {
                super.onError(code, msg, call);
                setLoggedIn(false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Starting the countdown here ties navigation to the end of the user request, not
                // to the moment the screen opens.
                startCountdown();
            }

            @Override
            public void onSuccess(UserInfo data) {
                super.onSuccess(data);
                setLoggedIn(true);
            }
        });
    }

    protected void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    protected void goToMain() {
        String screenId = getString(AboutRes.string.route_main);
        // Logged-in users trigger a login broadcast before main opens; everyone else goes to login
        // with the main route passed as ENTER_ID.
        if (loggedIn) {
            // 使用广播
            Intent loginIntent = new Intent("LORRITRO.ACTION.LOGIN_SUCCESS");
            loginIntent.putExtra("ENTER_TYPE", 18085);
            // setPackage limits delivery of the broadcast to receivers inside this app.
            loginIntent.setPackage(getPackageName());
            sendBroadcast(loginIntent);

            ARouter.getInstance().build(screenId).navigation();
        } else {
            ARouter.getInstance().build(getString(AboutRes.string.route_login))
                    .withString("ENTER_ID", screenId)
                    .navigation();
        }
        // Finishing in both branches removes the splash screen from the back stack.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super so a pending tick or onFinish cannot run against a
        // destroyed screen.
        countdownTimer.cancel();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 goes straight to goToMain; code 2 comes from openOnboarding and resumes at the
        // user check. Result codes are not checked, so leaving onboarding in any way continues the
        // flow.
        if (requestCode == 1) {
            goToMain();
        } else if (requestCode == 2) {
            loadUserInfo();
        }
    }
}
