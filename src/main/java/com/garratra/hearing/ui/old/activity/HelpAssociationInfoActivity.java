/*
 * Shows one association help topic, chosen by the "position" extra sent from the topic list.
 * initContent reads that index and sets the title from the same Help_association array the list
 * shows. It also hides all four section layouts. initSections then reveals the section matching
 * the index, so the two methods must run in that order.
 */
package com.garratra.hearing.ui.old.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garratra.hearing.R;
import com.garratra.hearing.base.CommonActivity;

public class HelpAssociationInfoActivity extends CommonActivity {
	private Context context;
	/**
	 * Defaults to the first topic when the screen is opened without extras.
	 */
	private int position = 0;
	private LinearLayout section1Layout;
	private LinearLayout section2Layout;
	private LinearLayout section3Layout;
	private LinearLayout section4Layout;
	private TextView textView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initContent();
		initSections();
	}

	private void initContent() {
		context = this;
		View contentView = LayoutInflater.from(context).inflate(R.layout.association_info, null);
		setContentView(contentView);
		initData(contentView);
		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			position = bundle.getInt("position");
		}
		String[] array = getResources().getStringArray(R.array.Help_association);
		setTopBarTitle(array[position]);
		hideLeftText();
		doubleBackExit = false;

		section1Layout = (LinearLayout) findViewById(R.id.association1);
		section2Layout = (LinearLayout) findViewById(R.id.association2);
		section3Layout = (LinearLayout) findViewById(R.id.association3);
		section4Layout = (LinearLayout) findViewById(R.id.association4);
		section1Layout.setVisibility(View.GONE);
		section2Layout.setVisibility(View.GONE);
		section3Layout.setVisibility(View.GONE);
		section4Layout.setVisibility(View.GONE);
	}

	private void initSections() {
		textView = (TextView) findViewById(R.id.textView);

		// Index 0 maps to association1, and so on up to index 3 for association4. Any other value
		// leaves every section hidden, so only the title shows.
		switch (position) {
		case 0:
			section1Layout.setVisibility(View.VISIBLE);
			break;
		case 1:
			section2Layout.setVisibility(View.VISIBLE);
			break;
		case 2:
			section3Layout.setVisibility(View.VISIBLE);
			break;
		case 3:
			section4Layout.setVisibility(View.VISIBLE);
			break;
		}
	}

}
