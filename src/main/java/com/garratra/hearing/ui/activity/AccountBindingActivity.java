/*
 * Shows which of three social platforms (QQ, WEIXIN, SINA in the Umeng SDK) and a phone number are
 * bound to the user, and lets the user bind or unbind each one. initContent wires the rows and
 * calls loadPlatformInfo, which asks the SDK for each platform's profile and reads the stored
 * phone. Profile replies arrive in authListener, which fills the name labels and sets the bound
 * flags. A tap reads those flags: a bound platform is unbound after a confirm dialog, and an
 * unbound one goes through authorize, which binds it on the server.
 */
package com.garratra.hearing.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.ToolbarActivity;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.util.DialogUtils;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 账号绑定页面
 */
public class AccountBindingActivity extends ToolbarActivity {
    /**
     * Codes stored in selectedType when a confirm dialog opens for a bound row, one per row type.
     */
    private static final int QQ_TYPE = 0x01;
    private static final int WEIXIN_TYPE = 0x02;
    private static final int WEIBO_TYPE = 0x03;
    private static final int PHONE_TYPE = 0x04;

    private int selectedType;
    /**
     * Each flag picks what a tap does: true shows the confirm dialog, false starts a new
     * authorization. authListener sets the three platform flags to true, the unbind dialogs clear
     * them, and refreshPhoneBinding alone sets phoneBound.
     */
    private boolean qqBound = false;
    private boolean wbBound = false;
    private boolean wxBound = false;
    private boolean phoneBound = false;

    private TextView qqNameView;
    private TextView wbNameView;
    private TextView wxNameView;
    private TextView phoneNameView;
    /**
     * Set in initContent, so loadPlatformInfo, authorize, the unbind dialogs and onActivityResult
     * can only run after it.
     */
    private UMShareAPI shareApi;

    @Override
    protected int getLayoutId() {
        return R.layout.account_binding_layout;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initContent() {
        setTitle(getString(R.string.account_binding));

        // All four rows share this activity as listener; onClick tells them apart by view id.
        findView(R.id.binding_phone).setOnClickListener(this);
        findView(R.id.binding_qq).setOnClickListener(this);
        findView(R.id.binding_wb).setOnClickListener(this);
        findView(R.id.binding_wx).setOnClickListener(this);
        qqNameView = ((TextView) findView(R.id.qq_name));
        wbNameView = ((TextView) findView(R.id.wb_name));
        wxNameView = ((TextView) findView(R.id.wx_name));
        phoneNameView = ((TextView) findView(R.id.phone_name));
        shareApi = UMShareAPI.get(context);
        // Runs last, after the label fields are assigned, because the profile callbacks and the
        // phone refresh write into those views.
        loadPlatformInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.binding_qq:
                toggleQqBinding();
                break;
            case R.id.binding_wb:
                toggleWeiboBinding();
                break;
            case R.id.binding_wx:
                toggleWeixinBinding();
                break;
            case R.id.binding_phone:
                bindPhone();
                break;
            // The toolbar's left area closes the screen.
            case R.id.topBar_left_layout:
                finish();
                break;
        }
    }

    /**
     * With a phone already bound, the user must confirm a new binding before the binding screen
     * opens; with none, it opens at once.
     */
    private void bindPhone() {
        if (phoneBound) {
            selectedType = PHONE_TYPE;
            DialogUtils.createTwoButtonDialog(context, getString(R.string.bind_new_phone),
                    getString(R.string.confirm_cancel), null, getString(R.string.confirm_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(context, UserBoundPhoneActivity.class);
                            // Request code 0; onActivityResult re-reads the stored phone whatever
                            // the code or result.
                            startActivityForResult(intent, 0);
                        }
                    }).show();
        } else {
            Intent intent = new Intent(context, UserBoundPhoneActivity.class);
            startActivityForResult(intent, 0);
        }
    }

    /**
     * Bound: confirm, then unbind. Not bound: authorize.
     */
    private void toggleWeixinBinding() {
        if (wxBound) {
            selectedType = WEIXIN_TYPE;
            DialogUtils.createTwoButtonDialog(context, getString(R.string.unbind),
                    getString(R.string.confirm_cancel), null, getString(R.string.confirm_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Steps run in order: drop the SDK's local authorization, reset the
                            // label and flag, then tell the server with type "WX". The UI changes
                            // before any server reply, and the server result is not checked here.
                            shareApi.deleteOauth(AccountBindingActivity.this,
                                    SHARE_MEDIA.WEIXIN, null);
                            wxNameView.setText(getString(R.string.click_bind));
                            wxBound = false;
                            unbindThirdParty("WX");
                        }
                    }).show();
        } else {
            authorize(SHARE_MEDIA.WEIXIN);
        }
    }


    /**
     * Same flow as toggleWeixinBinding, with SINA locally and type "WB" on the server.
     */
    private void toggleWeiboBinding() {
        if (wbBound) {
            selectedType = WEIBO_TYPE;
            DialogUtils.createTwoButtonDialog(context, getString(R.string.unbind),
                    getString(R.string.confirm_cancel), null, getString(R.string.confirm_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            shareApi.deleteOauth(AccountBindingActivity.this,
                                    SHARE_MEDIA.SINA, null);
                            wbNameView.setText(getString(R.string.click_bind));
                            wbBound = false;
                            unbindThirdParty("WB");
                        }
                    }).show();
        } else {
            authorize(SHARE_MEDIA.SINA);
        }
    }

    /**
     * Same flow as toggleWeixinBinding, with QQ locally and type "QQ" on the server.
     */
    private void toggleQqBinding() {
        if (qqBound) {
            selectedType = QQ_TYPE;
            DialogUtils.createTwoButtonDialog(context,
                    getString(R.string.unbind),
                    getString(R.string.confirm_cancel), null, getString(R.string.confirm_ok),
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            shareApi.deleteOauth(AccountBindingActivity.this, SHARE_MEDIA.QQ, null);
                            qqNameView.setText(getString(R.string.click_bind));
                            qqBound = false;
                            unbindThirdParty("QQ");
                        }
                    }).show();
        } else {
            authorize(SHARE_MEDIA.QQ);
        }
    }

    /**
     * Starts the SDK login for one platform. On success it both refreshes that platform's profile
     * label and sends the account id to the server.
     */
    private void authorize(SHARE_MEDIA share_media) {

        shareApi.doOauthVerify(this, share_media, new UMAuthListener() {
            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                // Asked before the server bind and whether or not map is null, so the label and
                // bound flag follow the profile reply through authListener.
                shareApi.getPlatformInfo(AccountBindingActivity.this, share_media, authListener);
                if (map != null) {
                    // Each platform's id comes from a different key: QQ sends map "uid" as type
                    // "QQ", WEIXIN sends "openid" as "WX", SINA sends "uid" as "WB". Any other
                    // platform sends nothing.
                    switch (share_media) {
                        case QQ:
                            bindThirdParty("QQ", map.get("uid"));
                            break;
                        case WEIXIN:
                            bindThirdParty("WX", map.get("openid"));
                            break;
                        case SINA:
                            bindThirdParty("WB", map.get("uid"));
                            break;
                    }
                }

            }

            // Errors and cancels are ignored, so flags and labels keep their earlier values.
            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {

            }
        });
    }

    /**
     * Three profile requests, one per platform, each answered through authListener. The phone
     * comes from local preferences, not the server.
     */
    private void loadPlatformInfo() {
        shareApi.getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
        shareApi.getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
        shareApi.getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);
        refreshPhoneBinding();

    }

    /**
     * A non-empty stored phone is shown and marks the row bound. An empty or missing one only
     * clears the flag and leaves the label text as it was.
     */
    private void refreshPhoneBinding() {
        String phone = PreferenceStore.getBoundPhone();
        if (!TextUtils.isEmpty(phone)) {
            phoneNameView.setText(phone);
            phoneBound = true;
        } else {
            phoneBound = false;
        }
    }

    /**
     * Field initializer, so it exists before initContent calls loadPlatformInfo. The view updates
     * are posted with runOnUiThread, so they run on the UI thread whichever thread delivers the
     * callback.
     */
    private UMAuthListener authListener = new UMAuthListener() {
        @Override
        public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
            if (map != null) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        switch (share_media) {
                            case QQ:
                                // A platform counts as bound only when its profile carries a
                                // non-empty name (screen_name for QQ and SINA, nickname for
                                // WEIXIN). An empty name changes neither the label nor the flag.
                                if (!TextUtils.isEmpty(map.get("screen_name"))) {
                                    qqNameView.setText(map.get("screen_name"));
                                    qqBound = true;
                                }
                                break;
                            case WEIXIN:
                                if (!TextUtils.isEmpty(map.get("nickname"))) {
                                    wxNameView.setText(map.get("nickname"));
                                    wxBound = true;
                                }
                                break;
                            case SINA:
                                if (!TextUtils.isEmpty(map.get("screen_name"))) {
                                    wbNameView.setText(map.get("screen_name"));
                                    wbBound = true;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                });
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media, int i) {
        }
    };

    private void bindThirdParty(String thirdPartyName, String thirdPartyValue) {
        UserRepository.getInstance().bindThird(thirdPartyName, thirdPartyValue, new SimpleCallback());
    }

    private void unbindThirdParty(String thirdPartyName) {
        UserRepository.getInstance().unbindThird(thirdPartyName, new SimpleCallback());
    }

    /**
     * Runs when the phone binding screen returns, and also forwards results the SDK needs to
     * finish an authorization that doOauthVerify started.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        shareApi.onActivityResult(requestCode, resultCode, data);
        // Refreshes the phone row after the binding screen may have stored a new number.
        refreshPhoneBinding();
    }
}
