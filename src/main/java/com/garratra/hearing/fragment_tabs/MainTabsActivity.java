/*
 * Hosts the main screen's fragment tabs in a TabHost and handles its back key and activity
 * results. onCreate inflates the layout, then initTabs adds one tab per entry of tabClasses, and
 * the inner TabManager swaps the selected tab's fragment into the realtabcontent container
 * whenever the TabHost reports a change. The current tab's tag is saved in onSaveInstanceState and
 * restored on recreation. Results carrying RESULT_OK are routed by request code, with codes 1 and
 * 2 reaching the ActivityResultHelper.
 */
package com.garratra.hearing.fragment_tabs;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.ac;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.garratra.hearing.R;
import com.garratra.hearing.util.ActivityResultHelper;
import com.garratra.hearing.util.AppUtils;
import com.garratra.hearing.slidingmenu.BaseActivity;

import java.util.HashMap;

public class MainTabsActivity extends BaseActivity
{

	private TabHost tabHost;
	private TabManager tabManager;
	private ActivityResultHelper resultHelper;
	/**
	 * Time of the last back press that showed the exit toast, in milliseconds; starting at 0 puts
	 * the first press outside the 1500 ms window.
	 */
	private long lastBackPressTime = 0;
	
	private Context context2;
	public MainTabsActivity()
	{
		super(R.string.app_name);
	}

	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before initTabs, which looks up android.R.id.tabhost and
		// R.id.realtabcontent in it.
		setContentView(R.layout.main_tab);
		context2=this;
		// getParent() returns an activity only when this one is embedded in another; otherwise the
		// helper receives null.
		resultHelper = new ActivityResultHelper(getParent());
		initTabs(savedInstanceState);
	}

	protected void onResume() {
		super.onResume();
	}

	private void initTabs(Bundle savedInstanceState)
	{
		tabHost = (TabHost) findViewById(android.R.id.tabhost);
		// A TabHost found by id needs setup() before any tab is added.
		tabHost.setup();
		tabManager = new TabManager(this, tabHost, R.id.realtabcontent);
		// Titles double as tab tags, so the array needs at least as many entries as tabClasses and
		// each title must be distinct, because TabManager keys its map by tag.
		tabTitles = this.getResources().getStringArray(R.array.main_tab_title);
		int k = tabClasses.length;
		for (int i = 0; i < k; i++)
		{
			tabManager.addTab(
					tabHost.newTabSpec(tabTitles[i]).setIndicator(
							createTabIndicator(i)), tabClasses[i], null);
		}
		// The tag saved under "tab" reselects the same tab after recreation; a fresh start opens
		// the first tab.
		if (savedInstanceState != null)
			tabHost.setCurrentTabByTag(savedInstanceState.getString("tab"));
		
		else
			tabHost.setCurrentTab(0);
		a().setTouchModeAbove(0);
		
		
	}

	private View createTitleView(int position)
	{
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(
				MainTabsActivity.this).inflate(R.layout.main_item, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.main_item_title);
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.relative);
		tvTitle.setText(tabTitles[position]);

		View v = (View) view.findViewById(R.id.main_item_line);

		// the last item has no divider line
		if (position == tabClasses.length - 1)
			v.setVisibility(View.INVISIBLE);

		return view;
	}

	/**
	 * Builds the tab button from the title and the icon at the same position, so position must be
	 * a valid index in both tabTitles and tabIcons.
	 */
	private View createTabIndicator(int position)
	{
		RelativeLayout view = (RelativeLayout) LayoutInflater.from(
				MainTabsActivity.this).inflate(R.layout.main_tab_item, null);
		TextView tvTitle = (TextView) view.findViewById(R.id.main_item_title);
		ImageView ivSources = (ImageView) view
				.findViewById(R.id.main_item_image);
		RelativeLayout rl = (RelativeLayout) view.findViewById(R.id.relative);
		tvTitle.setText(tabTitles[position]);

		ivSources.setImageResource(tabIcons[position]);
		return view;
	}

	private Intent createTabIntent(int position)
	{
		return new Intent(this, tabClasses[position]);
	}

	public void onTabsReset()
	{
	}

	public static int tabColors[] =
		{ R.color.tab_color1, R.color.tab_color2, R.color.tab_color3,
			R.color.tab_color4 };
	
	/**
	 * Icon selectors in tab order; entry i belongs to tabClasses[i].
	 */
	public static int tabIcons[] =
		{ R.drawable.tab_image2_selector, R.drawable.tab_image1_selector, R.drawable.tab_image4_selector,
			R.drawable.tab_image5_selector };
	
	/**
	 * Filled in initTabs; being static, each new instance overwrites the shared array.
	 */
	public static String[] tabTitles;
	/**
	 * Its length decides how many tabs initTabs creates.
	 */
	public static Class tabClasses[] =
		{FirstTabFragment.class,
			SecondTabFragment.class, ThirdTabFragment.class,
			FourthTabFragment.class };


	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		outState.putString("tab", tabHost.getCurrentTabTag());
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;

		// Back is always consumed (flag ends true), so the default back handling never runs here.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// When a().f() returns true, this press only calls a().e() and goes no further.
			if (a().f()) {
				a().e();
			} else {
				int currentTabIndex = tabHost.getCurrentTab();
				// Index 2 is the third tab; while its sub page shows, back returns to its main
				// page instead of counting toward exit.
				if (currentTabIndex == 2 && SubPageState.isSubPageShowing) {
					SubPageState.subPage.setVisibility(View.GONE);
					SubPageState.mainPage.setVisibility(View.VISIBLE);
					SubPageState.isSubPageShowing = false;
				} else if (System.currentTimeMillis() - this.lastBackPressTime > 1500) {
					Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
					this.lastBackPressTime = System.currentTimeMillis();
				} else {
					finish();
				}
			}
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}

		return flag;
	}

	public void setupSlidingMenu(Activity activity) {
		// onCreate always assigns a helper, so the activity argument is used only if this runs
		// before onCreate.
		if (resultHelper == null) {
			resultHelper = new ActivityResultHelper(activity);
		}
		resultHelper.launch(300, true);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are logged and dropped, so dispatchResult only sees
		// successful results from here.
		if (resultCode != RESULT_OK) {
			AppUtils.log("path===33333");
			return;
		}
		dispatchResult(requestCode, data);
	}

	/**
	 * Codes 1 and 2 go to the helper's handleResult, code 3 only logs, and other codes log a
	 * separate marker; an exception from the helper is logged and shown as a short toast.
	 */
	public void dispatchResult(int requestCode, Intent data) {
		if (requestCode == 1 || requestCode == 2
				|| requestCode == 3) {
			AppUtils.log("path===555555");
			try {
				if (requestCode == 3) {
					try {
						AppUtils.log("path===111111");
					} catch (Exception e) {
						AppUtils.log("path===" + e.getMessage());
						e.printStackTrace();
						Toast.makeText(context2, "异常", Toast.LENGTH_SHORT).show();
					}
				} else {
					AppUtils.log("path===2222222");
					resultHelper.handleResult(requestCode, data);
				}
			} catch (Exception e) {
				AppUtils.log("path===" + e.getMessage());
				e.printStackTrace();
				Toast.makeText(context2, "异常", Toast.LENGTH_SHORT).show();
			}
		} else {
			AppUtils.log("path===4444444");
		}
	}

	
	
	
	
	/**
	 * Keeps one TabInfo per tab tag and, on each change, shows the chosen tab's fragment in
	 * containerId, creating it on first use; lastTab tracks which tab's fragment is current.
	 */
	public class TabManager implements TabHost.OnTabChangeListener
	{
		private final FragmentActivity activity;
		private final TabHost tabHost;
		private final int containerId;
		private final HashMap<String, TabInfo> tabInfoMap = new HashMap();
		TabInfo lastTab;

		public TabManager(FragmentActivity fragmentactivity, TabHost tabhost,
				int i)
		{
			activity = fragmentactivity;
			tabHost = tabhost;
			containerId = i;
			tabHost.setOnTabChangedListener(this);
		}

		public void addTab(android.widget.TabHost.TabSpec tabspec, Class class1,
				Bundle bundle)
		{
			// The TabHost needs content for each tab, so it gets an empty view; what the user sees
			// is the fragment in containerId.
			tabspec.setContent(new DummyTabContentFactory(activity));
			String s = tabspec.getTag();
			TabInfo tabinfo = new TabInfo(s, class1, bundle);
			// A fragment already registered under this tag is picked up for reuse; when it is
			// present and not detached it goes through its own transaction before the tab is
			// added.
			tabinfo.fragment = activity.f().a(s);
			if ((tabinfo.fragment != null) && !tabinfo.fragment.isDetached())
			{
				ac fragmenttransaction = activity.f().a();
				fragmenttransaction.d(tabinfo.fragment);
				fragmenttransaction.h();
			}
			// The map entry must exist before tabHost.addTab, because adding the first tab can
			// make the host fire onTabChanged for it.
			tabInfoMap.put(s, tabinfo);
			tabHost.addTab(tabspec);
		}

		public void onTabChanged(String s)
		{
			TabInfo tabinfo = (TabInfo) tabInfoMap.get(s);
			// Reselecting the current tab does nothing; otherwise the previous fragment goes into
			// the transaction before the new one.
			if (lastTab != tabinfo)
			{
				ac fragmenttransaction 
					= activity.f().a();
				if ((lastTab != null) && (lastTab.fragment != null))
					fragmenttransaction.d(lastTab.fragment);
				// A tag that was never added gives null, so only the previous fragment is handled
				// and lastTab becomes null.
				if (tabinfo != null)
					if (tabinfo.fragment == null)
					{
						// The first selection builds the fragment from its class name and args and
						// adds it under its tag, the same tag addTab looks up on recreation.
						tabinfo.fragment = Fragment.instantiate(activity,
								tabinfo.clazz.getName(), tabinfo.args);
						fragmenttransaction.a(containerId, tabinfo.fragment,
								tabinfo.tag);
					} else
					{
						fragmenttransaction.e(tabinfo.fragment);
					}
				lastTab = tabinfo;
				fragmenttransaction.h();
				activity.f().c();
			}
		}

		class DummyTabContentFactory implements TabHost.TabContentFactory
		{

			public View createTabContent(String s)
			{
				View v = new View(context);
				v.setMinimumWidth(0);
				v.setMinimumHeight(0);
				return v;
			}

			private final Context context;

			public DummyTabContentFactory(Context arg2)
			{
				context = arg2;
			}
		}

		/**
		 * tag, clazz and args are fixed in addTab; fragment is filled in lazily by onTabChanged or
		 * reused from addTab.
		 */
		final class TabInfo
		{

			private Fragment fragment;
			private final String tag;
			private final Class clazz;
			private final Bundle args;

			TabInfo(String s, Class class1, Bundle bundle)
			{
				tag = s;
				clazz = class1;
				args = bundle;
			}
		}

	}

}
