/*
 * Settings screen with a logout button and a choice between two app versions: 1 for family and 2
 * for professional. initViews preselects the radio button from CurrentUser.getVersion(). Picking a
 * radio button only records the choice in versionType and opens a confirmation dialog. A click on
 * confirm_ok then writes versionType to CurrentUser. Logout sends a request whose reply goes to
 * LogoutResponseHandler.
 */
package com.garratra.hearing.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.garratra.hearing.R;
import com.garratra.hearing.http.HttpClient;

/**
 * 设置
 */
public class MoreSetActivity extends BaseActivity implements View.OnClickListener,RadioGroup.OnCheckedChangeListener {
	private Button logoutButton;
	private RadioGroup versionRadioGroup;
	private RadioButton familyRadio;
	private RadioButton professionalRadio;
	private int versionType;
	Context context;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initLayout();
		initViews();
	}

	private void initLayout() {
		context = this;
		View view = LayoutInflater.from(context).inflate(R.layout.more_set, null);
		setContentView(view);
		initData(view);
		String title = getResources().getStringArray(R.array.More)[0];
		setTitleText(title);
		isHomePage = false;
	}

	private void initViews() {
		logoutButton = (Button) findViewById(R.id.set_logout);
		logoutButton.setOnClickListener(this);
		versionRadioGroup = (RadioGroup) findViewById(R.id.set_radio_group);
		familyRadio = (RadioButton) findViewById(R.id.set_radio1);
		professionalRadio = (RadioButton) findViewById(R.id.set_radio2);
		
		versionType = CurrentUser.getVersion();
		// Any stored version other than 1 shows the professional button checked.
		if (versionType == 1) {			
			familyRadio.setChecked(true);
		} else {
			professionalRadio.setChecked(true);
		}
		// The listener is attached after the preselection, so setting the initial state does not
		// pop up the confirmation dialog.
		versionRadioGroup.setOnCheckedChangeListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.set_logout:
			logout();
			break;
		case R.id.confirm_ok:
			// 更改版本
			CurrentUser.setVersion(versionType);
			break;
		default:
			break;
		}
	}

	/**
	 * 版本切换
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// If checkedId matches neither button, version stays null and versionType keeps its old
		// value.
		String version = null;
		if (checkedId == R.id.set_radio1) {
			// 家庭版
			versionType = 1;
			version = getString(R.string.version_Family);
		} else if (checkedId == R.id.set_radio2) {
			// 专业版
			versionType = 2;
			version = getString(R.string.version_Professional);
		}
		// The version name is substituted into the more_version_hint format string to build the
		// dialog text.
		String content = String.format(getResources().getString(R.string.more_version_hint), version);
		showConfirmDialog(content, true);
	}

	public void logout() {
		String url = "http://203.0.113.10:8080/tlyht/user/logout";
		// The response handler is given this activity so it can act on the screen when the reply
		// arrives.
		HttpClient.send(context, url, new LogoutResponseHandler(this));
	}
}
