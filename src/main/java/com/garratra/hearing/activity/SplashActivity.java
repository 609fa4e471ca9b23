/*
 * Launch screen that chooses between a first-run guide and a timed splash that tries automatic
 * login. On a new version it saves the version code and shows a four-page guide whose last-page
 * button sends message 0. Otherwise it fades in the splash image and asks Umeng for an update
 * check; when that returns, it starts this Runnable on a thread, which sleeps 1.3 s and sends
 * message 0. Message 0 logs in with the stored phone and password, or opens the login screen if
 * either is empty. A successful login goes to MainTabsActivity and every other outcome goes to
 * UserLoginActivity.
 */
package com.garratra.hearing.activity;


import com.garratra.hearing.AppConfig;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jpush.android.api.InstrumentedActivity;
import cn.jpush.android.api.JPushInterface;

import com.loopj.android.http.RequestParams;
import com.garratra.hearing.R;
import com.garratra.hearing.model.cache.SettingsStore;
import com.garratra.hearing.ui.activity.MainTabsActivity;
import com.garratra.hearing.ui.activity.UserLoginActivity;
import com.garratra.hearing.model.network.DefaultResponseCallback;
import com.garratra.hearing.model.network.HttpHelper;
import com.garratra.hearing.model.entity.ResponseModel;
import com.garratra.hearing.model.entity.UserInfoOld;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.UserRepository;
import com.google.gson.Gson;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.JsonResponseParser;
import com.garratra.hearing.util.Logger;
import com.umeng.update.UmengDownloadListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class SplashActivity extends InstrumentedActivity implements View.OnClickListener, Runnable {

	Context context;
	SettingsStore config;
	private ImageView splashImage;
	private ViewPager guidePager;
	private LinearLayout splashLayout;
	private RelativeLayout guideLayout;
	/**
	 * Guide pages in display order; the array length sets the page count and decides which page
	 * gets the enter button.
	 */
	private int[] guideImages = { R.drawable.bg_splash1,
			R.drawable.bg_splash2, R.drawable.bg_splash3, R.drawable.bg_splash4 };

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash);
		initView();
	}

	private void initView() {
		context = this;
		config = SettingsStore.getInstance(context);

		splashLayout = (LinearLayout) findViewById(R.id.splash_view);
		splashImage = (ImageView) findViewById(R.id.splash_image);
		guideLayout = (RelativeLayout) findViewById(R.id.guide_view);

		showSplashOrGuide();
	
	}
	
	private void showSplashOrGuide() {

		//判断是否首次启动
		if(config.isNewVersion()){
			// The version is saved before the guide is shown, so the guide appears once per new
			// version and later launches take the splash branch.
			config.saveVersionCode();
			guideLayout.setVisibility(View.VISIBLE);
			splashLayout.setVisibility(View.GONE);
			
			guidePager = (ViewPager) findViewById(R.id.viewPager);
	
			GuidePagerAdapter  pagerAdapter = new GuidePagerAdapter();
	
			guidePager.setAdapter(pagerAdapter);
			//加载后显示第一个引导界面
			guidePager.setCurrentItem(0);
			
		}else{
			guideLayout.setVisibility(View.GONE);
			splashLayout.setVisibility(View.VISIBLE);
			Animation splashAnimation = AnimationUtils.loadAnimation(context,
					R.anim.fade_in);
			splashImage.startAnimation(splashAnimation);
			// The listener is registered before update(this) so the result is caught. Splash time
			// is therefore the update check time plus 1300 ms.
			UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {
				@Override
				public void onUpdateReturned(int updateStatus,
						UpdateResponse updateInfo) {
					// 检查更新结束后开始闪屏计时
					new Thread(SplashActivity.this).start();
				}
			});
			UmengUpdateAgent.update(this);
			
			// All three download callbacks are empty, so download progress is ignored.
			UmengUpdateAgent.setDownloadListener(new UmengDownloadListener() {
		        @Override
		        public void onDownloadStart() {
		        }
		        @Override
		        public void onDownloadUpdate(int progress) {
		        }
		        @Override
		        public void onDownloadEnd(int total, String msg) {
		        }
		    });
		}
	}

	@Override
	public void run() {
		try {
			// This runs on the worker thread, not the UI thread; an interrupt only ends the wait
			// early, and the message is still sent.
			Thread.sleep(1300);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		// 发消息
		handler.sendEmptyMessage(0);

	}
	
	/**
	 * A Handler built without a Looper binds to the creating thread, the main thread for this
	 * field, so handleMessage runs on the UI thread even when the worker sends.
	 */
	Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				Intent intent = null;
				// equals is called on both stored values, so they are expected to be non-null;
				// both must be non-empty to attempt auto-login.
				if(!config.getPhone().equals("") && !config.getPassword().equals("")){ 
					login(config.getPhone(),config.getPassword());
				}else{
					 intent = new Intent(SplashActivity.this, UserLoginActivity.class);
					startActivity(intent);
					finish();
				}
				break;
			case 1:
				
				break;
			// Sent by login when no network is available.
			case 2:
				CommonUtils.showToast(context, "网络无连接");
				startActivity(new Intent(SplashActivity.this, UserLoginActivity.class));
				finish();
				break;
			}
		}
	};

	
    /**
     * Inner class so it can read the outer context, guideImages and handler.
     */
    class GuidePagerAdapter extends PagerAdapter{
    	

        private LayoutInflater inflater;

        GuidePagerAdapter(){
            inflater = LayoutInflater.from(context);
        }

        /**
         * 创建指定位置的引导页
         * @param container 容器
         * @param position Item的位置
         * @return 该位置Item对应的View
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.splash_item, container, false);

            assert view != null;

            ImageView imageView = (ImageView) view.findViewById(R.id.image);
            Button button = (Button) view.findViewById(R.id.splash_button);

            // With four images only index 3 shows the button, and tapping it takes the same
            // message-0 path as the splash timer.
            if (position == guideImages.length-1) {
                button.setVisibility(View.VISIBLE);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handler.sendEmptyMessage(0);
                    }
                });
            } else {
                button.setVisibility(View.GONE);
            }

            imageView.setImageResource(guideImages[position]);

            // The page view is also the key object returned to the pager, which isViewFromObject
            // and destroyItem rely on.
            container.addView(view, 0);
            return view;
        }

        /**
         * 销毁指定位置的View
         * @param container 容器
         * @param position Item的位置
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * 返回引导页的个数
         * @return 引导页的个数
         */
        @Override
        public int getCount() {
            return guideImages.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view.equals(object);
        }

        @Override
        public Parcelable saveState() {
            // Returning null keeps no pager state across recreation.
            return null;
        }

        @Override
        public void restoreState(Parcelable state, ClassLoader loader) {

        }
    }

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(context);
	}

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(context);
	}
	
	public void login(final String phone,final String password) {
		if (CommonUtils.isNetworkAvailable(context)) {
			
			RequestParams params = new RequestParams();
			params.put("phone", phone);
			params.put("password", password);

			Logger.debug("url===="+ AppConfig.SERVER_URL + "/tlyht/user/login");
			
			// The stored cookie is blanked and the cookie store attached again before the login
			// request is sent.
			config.setCookie("");
			HttpHelper.attachCookieStore(context);
			
			HttpHelper.postRequest(context, params, AppConfig.SERVER_URL + "/tlyht/user/login", new DefaultResponseCallback() {

				@Override
				public void onSuccessString(String jsonString) {
					onLoginResult(jsonString,password);
				}

				@Override
				public void onFailureString(String error, int type) {
					// A failed request falls back to the manual login screen and closes the
					// splash.
					startActivity(new Intent(context, UserLoginActivity.class));
					finish();
				}

			}, false);
		} else {
			Message message = handler.obtainMessage();
			message.what = 2;
			handler.sendMessage(message);
		}
	}

	public void onLoginResult(String string,String password) {
		ResponseModel data = JsonResponseParser.parseResponse(string);
		if (data.getState() == 0) {
			// Stores both the UserInfoOld form and a UserInfo parsed from the response's userInfo
			// entry; the cast expects that entry to be a JSON string.
			UserInfoOld.saveUserInfo(config, data, false);
			UserRepository.getInstance().saveUserLocally(new Gson().fromJson((String) data.getMap().get("userInfo"), UserInfo.class));
			// Read after the saves above; it becomes the JPush alias, with no tags.
			String id = config.getId(); // 返回当前账号的id
			
			JPushInterface.setAliasAndTags(context, id, null);
			
			// Keeping the password lets the next launch log in automatically again.
			config.setPassword(password);
    		
			startActivity(new Intent(context, MainTabsActivity.class));
			finish();

		} else {
			// A non-zero state shows the server's description, then sends the user to manual
			// login.
			Logger.debug("desc==="+data.getDiscription());
			CommonUtils.showToast(context, data.getDiscription());
			startActivity(new Intent(context, UserLoginActivity.class));
			finish();
		}
	}

}
