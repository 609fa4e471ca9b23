/*
 * Version choice screen: each handler stores a version number in SettingsStore, 2 for professional
 * and 1 for family. openMain then starts MainTabsActivity and finishes this screen, so pressing
 * back does not return here. Both handlers take a View, the signature Android requires for methods
 * named in a layout's onClick attribute.
 */
package com.garratra.hearing.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garratra.hearing.R;
import com.garratra.hearing.model.cache.SettingsStore;
import com.garratra.hearing.ui.activity.MainTabsActivity;

public class VersionSelectedActivity extends Activity {
	private Context context;
	private SettingsStore settings;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.version);
		initSettings();
	}

	private void initSettings() {
		context = this;
		settings = SettingsStore.getInstance(context);
	}

	public void version_Professional(View view) {
		settings.setVersion(2);
		openMain();
	}

	public void version_Family(View view) {
		settings.setVersion(1);
		openMain();
	}

	public void openMain() {
		startActivity(new Intent(context, MainTabsActivity.class));
		finish();
	}
}
