/*
 * Shows a dialog where the user types the code from a captcha image and submits it to the server,
 * with the image path and submit call chosen by the ENTER_TYPE argument. onResume reads ENTER_ID
 * and ENTER_TYPE from the arguments before loading the image, because the image URL depends on
 * enterType. Typing at least four characters enables the submit button. Submitting disables the
 * button until requestCallback's onFinish turns it back on, and a successful response closes the
 * dialog. Tapping the image or the refresh view reloads the captcha.
 */
package lorritro.module.about.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import lorritro.library.common.glide.GlideApp;
import lorritro.library.common.retrofit.callback.ResponseCallback;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import lorritro.library.common.util.ToastUtil;
import lorritro.library.common.util.ApiHostProvider;
import lorritro.module.about.AboutRes;
import lorritro.module.about.model.old.AboutModel;

import retrofit2.Call;

/**
 * <pre>
 * 功能描述 : 短信发送dialog
 * </pre>
 */
@Route(path = "/about/dialog/sms")
public class SMSDialogFragment extends DialogFragment implements View.OnClickListener, TextWatcher {
    private ImageView captchaImage;
    private EditText codeInput;
    private Button submitButton;
    /**
     * Passed unchanged to every submit call; stays null when the fragment has no arguments.
     */
    private String enterId;
    /**
     * Selects both the captcha path and the submit call; it is 0 when absent, which takes the
     * default branch in submitCode and the formal path in loadCaptchaImage.
     */
    private int enterType;

    public SMSDialogFragment() {
    }

    /**
     * Without an arguments bundle both fields keep their current values.
     */
    private void loadArguments() {
        if (getArguments() != null) {
            enterId = getArguments().getString("ENTER_ID");
            enterType = getArguments().getInt("ENTER_TYPE", 0);
        }
    }

    public void loadCaptchaImage() {
        String path;
        // Type 3 uses the shop path, and every other value, including the default 0, uses the
        // formal path; e.g. enterType 1 loads host + "formal/message/returnCode".
        if (enterType == 3) {
            path = "shop/message/returnCode";
        } else {
            path = "formal/message/returnCode";
        }

        // Disk and memory caches are both skipped so a reload fetches the image again instead of
        // showing the cached captcha.
        GlideApp.with(this).load(ApiHostProvider.getHost() + path)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).into(captchaImage);
    }

    public void submitCode() {
        String code = codeInput.getText().toString().trim();
        // Blank or whitespace-only input sends nothing and leaves the button state as it is.
        if (!TextUtils.isEmpty(code)) {
            // Disabled to block repeat submits while a request is pending;
            // requestCallback.onFinish re-enables it.
            submitButton.setEnabled(false);

            // 按进入类型提交验证码
            switch (enterType) {
                // Types 1 and 2 share the formal call and differ only in the boolean flag; any
                // type other than 1, 2 or 3 falls to the plain submitCode.
                case 1:
                    AboutModel.getInstance().submitFormalCode(code, enterId, true, requestCallback);
                    break;
                case 2:
                    AboutModel.getInstance().submitFormalCode(code, enterId, false, requestCallback);
                    break;
                case 3:
                    AboutModel.getInstance().submitShopCode(code, enterId, requestCallback);
                    break;
                default:
                    AboutModel.getInstance().submitCode(code, enterId, requestCallback);
                    break;
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 回调
    ///////////////////////////////////////////////////////////////////////////
    private final ResponseCallback requestCallback = new ResponseCallback() {
        @Override
        public void onError(int code, String msg, Call<SimpleResponse> call) {
            super.onError(code, msg, call);
            // The toast is the localized failure text, followed by a full-width colon and the
            // server message, or the failure text alone when msg is empty.
            StringBuffer stringBuffer = new StringBuffer();
            stringBuffer.append(getString(AboutRes.string.sms_send_failed));
            if (!TextUtils.isEmpty(msg)) {
                stringBuffer.append("：");
                stringBuffer.append(msg);
            }
            ToastUtil.show(stringBuffer);
        }

        @Override
        public void onFinish() {
            super.onFinish();
            // Re-enables the button that submitCode disabled.
            submitButton.setEnabled(true);
        }

        @Override
        public void onSuccess(SimpleResponse response) {
            super.onSuccess(response);
            ToastUtil.show(AboutRes.string.sms_send_success);
            // The dialog closes only on success, so after an error the user can correct the code
            // and retry.
            dismiss();
        }
    };

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the inflated layout draw its own shape, and the 0.4
        // dim amount darkens the screen behind it.
        if (getDialog() != null && getDialog().getWindow() != null) {//设置背景透明
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
            getDialog().getWindow().setDimAmount(0.4f);
        }

        View view = inflater.inflate(AboutRes.layout.dialog_sms, container, false);
        captchaImage = view.findViewById(AboutRes.id.sms_captcha);
        captchaImage.setOnClickListener(this);
        codeInput = view.findViewById(AboutRes.id.sms_code);
        codeInput.addTextChangedListener(this);
        submitButton = view.findViewById(AboutRes.id.sms_submit);
        submitButton.setOnClickListener(this);
        // The refresh view and the captcha image share one branch in onClick that reloads the
        // image.
        view.findViewById(AboutRes.id.sms_refresh).setOnClickListener(this);
        view.findViewById(AboutRes.id.sms_cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Arguments must be read before the image loads because loadCaptchaImage picks its path
        // from enterType; a fresh captcha is also fetched each time the dialog resumes.
        loadArguments();
        loadCaptchaImage();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null && getDialog().getWindow() != null && getActivity() != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            double rate = 0.75d;
            // Width is 75% of the screen when it is taller than wide and 40% when it is wider than
            // tall; e.g. a 1080-pixel-wide portrait screen gives 810 pixels, and the height wraps
            // the content.
            if (dm.widthPixels > dm.heightPixels) {
                rate = 0.4d;
            }
            getDialog().getWindow().setLayout((int) (dm.widthPixels * rate), ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 点击事件
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick(View v) {
        //提交
        if (v.getId() == AboutRes.id.sms_submit) {
            submitCode();
        }
        //验证码图片
        else if (v.getId() == AboutRes.id.sms_captcha || v.getId() == AboutRes.id.sms_refresh) {
            loadCaptchaImage();
        }
        //取消
        else if (v.getId() == AboutRes.id.sms_cancel) {
            dismiss();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // 文本框变化监听
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Submit is enabled only at four or more characters: "abc" keeps it disabled and "abcd"
        // enables it. This count is taken before trimming, while submitCode trims the text.
        submitButton.setEnabled(s.length() >= 4);
    }
}
