/*
 * Shows the expert diagnosis for one listening test. onCreate inflates the layout and posts the
 * "id" extra to the acquireDiagnosis endpoint. The success callback stores the first returned map
 * in diagnosisData and calls showDiagnosis. showDiagnosis then chooses between the no-diagnosis
 * and has-diagnosis layouts. diagnosisData is shared between the callback and showDiagnosis, and
 * it stays null until a reply with code 0 arrives.
 */
package com.garratra.hearing.ui.old.activity;


import com.garratra.hearing.AppConfig;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.util.CommonUtils;

import java.util.HashMap;

/**
 * 专家建议界面
 */
public class DoctorSuggestActivity extends CommonActivity {

	/**
	 * Holds the keys diagnosisState, diagnosisResult and uploadTime, each read by casting its
	 * value to String.
	 */
	private HashMap<String, Object> diagnosisData;

	RelativeLayout noDiagnosisLayout;
	RelativeLayout hasDiagnosisLayout;
	TextView diagnosisContent;
	TextView diagnosisTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		View layout = LayoutInflater.from(this).inflate(
				R.layout.doctor_suggest_layout, null);
		setContentView(layout);
		// The request starts before the views are bound. showDiagnosis uses those view fields, so
		// the response must be handled only after onCreate finishes.
		requestDiagnosis();
		bindViews(layout);
		initData(layout);
		setTopBarTitle(getString(R.string.result_report));
	}

	/**
	 * 设置UI控件
	 * 
	 * @param layout
	 */
	private void bindViews(View layout) {
		noDiagnosisLayout = (RelativeLayout) layout
				.findViewById(R.id.no_diagnosis);
		hasDiagnosisLayout = (RelativeLayout) layout
				.findViewById(R.id.has_diagnosis);
		diagnosisContent = (TextView) layout
				.findViewById(R.id.has_diagnosis_content);
		diagnosisTime = (TextView) layout.findViewById(R.id.has_diagnosis_time);
	}

	/**
	 * 从网络返回数据后，显示响应UI的控件，隐藏其他控件
	 */
	private void showDiagnosis() {
		// diagnosisState must be present. "0" shows the empty layout, and any other value shows
		// the result.
		String diagnosisState = (String) diagnosisData.get("diagnosisState");
		// 0: 无诊断结果
		if (diagnosisState.equals("0")) {
			// For state "0" only the empty layout is made visible. hasDiagnosisLayout keeps the
			// visibility set in the layout file.
			noDiagnosisLayout.setVisibility(View.VISIBLE);
		} else {
			noDiagnosisLayout.setVisibility(View.GONE);
			hasDiagnosisLayout.setVisibility(View.VISIBLE);
			diagnosisContent.setText((String) diagnosisData
					.get("diagnosisResult"));
			String uploadTime = (String) diagnosisData.get("uploadTime");
			// The raw server time string is replaced by CommonUtils.formatTime's result before it
			// is shown.
			uploadTime = CommonUtils.formatTime(uploadTime);
			diagnosisTime.setText(uploadTime);
		}
	}

	/**
	 * 请求诊断数据
	 * 
	 */
	private void requestDiagnosis() {
		RequestParams params = new RequestParams();
		String id = getIntent().getStringExtra("id");
		// The test id is sent as listenTestID. If the extra is missing, getStringExtra returns
		// null and id is null.
		params.put("listenTestID", id);
		HttpHelper.postWithLoading(this, params,
				AppConfig.SERVER_URL + "/app/user/acquireDiagnosis",
				new DefaultResponseCallback() {
					@Override
					public void onSuccessModel(ResponseModel result,
							String info, int code) {
						// A nonzero code shows the server's info text as a toast and leaves both
						// layouts as they are.
						if (code == 0) {
							// code 0 means success. Only the first map of the response is used.
							diagnosisData = result.getMaps().get(0);
							showDiagnosis();
						} else
							CommonUtils.showToast(getApplicationContext(), info);
					}

					@Override
					public void onStart() {
					}
				});
	}

}
