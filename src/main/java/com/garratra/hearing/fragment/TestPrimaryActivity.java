/*
 * Opens a hearing test screen whose title joins a prefix to the entry of listening_advanced_array
 * chosen by the earSign extra. When the isMember extra is true, it also requests a baseline from
 * the server. Layout setup and initData run before the extras are read.
 */
package com.garratra.hearing.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.b.a.a.ak;
import com.garratra.hearing.R;
import com.garratra.hearing.activity.BaseActivity;
import com.garratra.hearing.net.HttpClient;
import com.garratra.hearing.util.AppUtils;

public class TestPrimaryActivity extends BaseActivity implements View.OnClickListener {
	Context context;
	private int earSign = 0;
	private boolean isMember = false;

	private Button startButton;

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		initView();
	}

	private void initView() {
		context = this;
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.test_advanced, null);
		setContentView(view);

		initData(view);

		// Without extras, earSign stays 0 and isMember stays false, so the primary branch with the
		// first array entry is used. earSign must be a valid index into the array.
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			earSign = bundle.getInt("earSign");
			isMember = bundle.getBoolean("isMember");
		}
		Resources resources = getResources();
		String[] listenTestsArray = resources.getStringArray(R.array.listening_advanced_array);
		String prefixString = "";
		if (isMember) {
			AppUtils.showToast(context, "成员测试获取基准值");
			prefixString = "家庭成员";
			setTitleText(prefixString + listenTestsArray[earSign]);
			// 调用接口获取基准值
			loadBaseline();
		} else {
			AppUtils.showToast(context, "初级测试");
			prefixString = "初级";
			setTitleText(prefixString + listenTestsArray[earSign]);
		}

		isLoading = false;
	}

	/**
	 * Back both finishes the activity and still passes the key on to the superclass.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Sets base to 1 through ak.a and posts it to the acquireListenTest endpoint;
	 * ListenTestCallback receives the response together with this activity.
	 */
	public void loadBaseline() {
		ak requestParams = new ak();
		requestParams.a("base", "1");
		String urlpath = "http://203.0.113.10:8080/tlyht/user/acquireListenTest";
		HttpClient.post(context, requestParams, urlpath, new ListenTestCallback(this));
	}
}
