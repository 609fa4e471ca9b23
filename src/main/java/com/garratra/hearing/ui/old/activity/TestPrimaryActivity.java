/*
 * Sets up a primary or a family-member hearing test. The intent extras pick the ear label and
 * whether the member path applies. On the member path the screen also posts a baseline request,
 * whose callback shows a success toast or the server's message.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.util.CommonUtils;

/**
 * 初级测试
 * 
 */
public class TestPrimaryActivity extends CommonActivity implements View.OnClickListener {

    private Context context;

    private Button button;
    
    /**
     * Index into listening_advanced_array for the title suffix, 0 when no extra is given.
     */
    private int earSign = 0;
    private boolean isMember = false; // 是否家庭成员测试

    /**
     * onCreate
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupView();
    }

    /**
     * 初始化视图
     */
    private void setupView() {
        context = this;
        View view = LayoutInflater.from(context).inflate(R.layout.test_advanced, null);
        setContentView(view);
        initData(view);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // getInt and getBoolean return 0 and false for missing keys, so extras without these
            // keys behave like no extras at all.
            earSign = bundle.getInt("earSign");
            isMember = bundle.getBoolean("isMember");
        }
        
        String[] list = getResources().getStringArray(R.array.listening_advanced_array);
        if (isMember) { // 家庭成员
            CommonUtils.showToast(context, "成员测试获取基准值");
            // For example, earSign 1 picks the second entry of the array, shown after the member
            // label.
            setTopBarTitle("家庭成员"+list[earSign]);
            fetchBaseline(); // 获取基准值
        } else { // 初级
            CommonUtils.showToast(context, "初级测试");
            setTopBarTitle("初级"+list[earSign]);
        }
        doubleBackExit = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 捕获返回键的按下
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            // finish is called before the event is passed on, so back always closes this screen.
            this.finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void fetchBaseline() {
        
        RequestParams params = new RequestParams();
        // The request carries the single parameter base=1.
        params.put("base", "1");

        HttpHelper.postWithLoading(context, params, AppConfig.SERVER_URL + "/tlyht/user/acquireListenTest", new DefaultResponseCallback() {
			@Override
			public void onSuccessModel(ResponseModel model, String message, int code) {
                // Code 0 counts as success, and any other code shows the message returned by the
                // server.
                if (code == 0) {
					CommonUtils.showToast(context, "基准值获取成功");
                    model.getMap().get("n125");
                } else {
					CommonUtils.showToast(context, message);
                }
            }
        });
        
    }
}
