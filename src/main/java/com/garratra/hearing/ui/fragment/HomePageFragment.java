/*
 * Home screen that shows a banner carousel, a sign-in progress bar, a row of popular products and
 * a news list, and links to hearing-aid, noise-test, shop and chat screens. HomePresenter drives
 * it: initData creates the presenter, the view calls it on start and on button taps, and it
 * answers through the HomeContract.HomeView methods that fill the header widgets and lists. The
 * sign-in button starts a fix through the application's shared LocationClient. This fragment
 * registers itself as the application's location listener, passes the coordinates to loadNearby,
 * and stops the client in onLocation and onStop.
 */
package com.garratra.hearing.ui.fragment;


import com.garratra.hearing.AppConfig;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.appkefu.lib.interfaces.KFAPIs;
import com.appkefu.lib.interfaces.KFCallBack;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.garratra.hearing.R;
import com.garratra.hearing.base.MyApplication;
import com.garratra.hearing.base.ToolbarFragmentActivity;
import com.garratra.hearing.base.adapter.BaseListAdapter;
import com.garratra.hearing.base.adapter.listener.ItemClickListener;
import com.garratra.hearing.contract.HomeContract;
import com.garratra.hearing.model.UserRepository;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.entity.ExchangeFlow;
import com.garratra.hearing.model.entity.NewsItem;
import com.garratra.hearing.model.entity.PopularItem;
import com.garratra.hearing.model.service.BDLocationListener2;
import com.garratra.hearing.presenter.HomePresenter;
import com.garratra.hearing.ui.adapter.HomeNewsAdapter;
import com.garratra.hearing.ui.adapter.InfoPagerAdapter;
import com.garratra.hearing.ui.adapter.PopularAdapter;
import com.garratra.hearing.ui.activity.EShopActivity;
import com.garratra.hearing.ui.old.activity.MoreNoiseActivity;
import com.garratra.hearing.ui.activity.TheEventActivity;
import com.garratra.hearing.ui.activity.UserBoundPhoneActivity;
import com.garratra.hearing.ui.old.activity.FuncHearingAidActivity;
import com.garratra.hearing.ui.old.activity.MoreHelpActivity;
import com.garratra.hearing.ui.old.activity.WebViewActivity;
import com.garratra.hearing.ui.view.autoscroll.AutoScrollViewPager;
import com.garratra.hearing.ui.view.viewpagerindicator.CirclePageIndicator;
import com.garratra.hearing.util.CommonUtils;
import com.garratra.hearing.util.DialogUtils;

import java.util.List;

/**
 * 首页
 */
public class HomePageFragment extends ToolbarFragmentActivity implements HomeContract.HomeView, BDLocationListener2 {
    private AutoScrollViewPager bannerPager;
    private ImageButton eventButton;
    private ListView newsList;

    private HomeContract.HomePresenter presenter;
    private ProgressBar signProgressBar;
    private TextView signProgressText;
    private TextView signAwardText;

    private RecyclerView popularList;   //热门商品列表

    private LocationClient locationClient;

    private ItemClickListener popularClickListener;

    public static HomePageFragment newInstance() {
        return new HomePageFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_page_layout;
    }

    @Override
    protected void initContent() {
        setToolbarTitleRes(R.string.app_name);

        //news
        newsList = (ListView) findView(R.id.home_page_lv);

        //head header
        View headView = LayoutInflater.from(context).inflate(R.layout.home_page_head, null);
        //head view
        bannerPager = (AutoScrollViewPager) headView.findViewById(R.id.home_page_scroll);
        // Header widgets are looked up in headView directly, since they are not yet in the list
        // when this runs.
        signAwardText = (TextView) headView.findViewById(R.id.sign_award);
        signProgressBar = (ProgressBar) headView.findViewById(R.id.progressBar);
        signProgressText = (TextView) headView.findViewById(R.id.progressText);


        popularList = (RecyclerView) headView.findViewById(R.id.popular_list);

        newsList.addHeaderView(headView);
        //广告图
        eventButton = (ImageButton) findView(R.id.main_huodong_button);
        a_register_clicks:
        {
        }
        // These four tiles all route to onClick, which dispatches on the view id.
        findView(R.id.home_page_four).setOnClickListener(this);
        findView(R.id.hearing_test_noise).setOnClickListener(this);
        findView(R.id.hearing_aid_shop).setOnClickListener(this);
        findView(R.id.hearing_service).setOnClickListener(this);


        //签到进度条
        initSignProgress();
    }

    @Override
    protected void initData() {
        // The presenter field is assigned only in setPresenter, so start() on the next line
        // depends on the HomePresenter constructor passing itself back through that method.
        new HomePresenter(this);
        presenter.start();
    }

    @Override
    public void setPresenter(HomeContract.HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showExchangeFlow(List<ExchangeFlow> list) {
        // A new adapter is built on each call, so the carousel's pages are replaced by the given
        // list rather than appended to.
        InfoPagerAdapter pagerAdapter = new InfoPagerAdapter(context, com.bumptech.glide.Glide.with(this), list);
        bannerPager.setAdapter(pagerAdapter);
        bannerPager.startAutoScroll();
        bannerPager.setInterval(5000);
        bannerPager.setAutoScrollDurationFactor(4);
        bannerPager.setSlideBorderMode(2);
        CirclePageIndicator indicator = (CirclePageIndicator) findView(R.id.main_indicator);
        // Binds the page indicator to the pager so its dots track the current banner.
        indicator.setViewPager(bannerPager);
    }

    @Override
    public void showUnreadCount(int count) {
        // Persists the server's count so showProgress can add to it later; with the bar's maximum
        // of 7, a count of 3 fills three sevenths of the bar.
        PreferenceStore.setSignDate(count);
        String string = getString(R.string.sign_progress);
        signProgressBar.setProgress(count);
        signProgressText.setText(String.format(string, count));
    }

    @Override
    public void showProgress() {
        // Shows the stored count plus one without saving it: a stored 3 displays as 4, and storage
        // stays at 3 until showUnreadCount writes again.
        int count = PreferenceStore.getSignDate() + 1;
        String string = getString(R.string.sign_progress);

        signProgressBar.setProgress(count);
        signProgressText.setText(String.format(string, count));

        CommonUtils.showToast(getActivity(), getString(R.string.sign_success));
    }

    @Override
    public void showPopularItems(final List<PopularItem> items) {
        popularList.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        PopularAdapter listAdapter = new PopularAdapter(com.bumptech.glide.Glide.with(this), items);
        // Removing the previous listener stops repeated calls from stacking touch listeners, each
        // of which would open the shop on the same tap.
        if (popularClickListener != null) {
            popularList.removeOnItemTouchListener(popularClickListener);
        }
        popularClickListener = new ItemClickListener() {
            @Override
            public void onItemClick(BaseListAdapter adapter, View view, int position) {
                Intent mIntent = new Intent(context, EShopActivity.class);
                // The item's id is appended to this URL: an item with id 42 opens
                // ...product_detail.html?goods_id=42 in EShopActivity under the START_URL extra.
                String url = AppConfig.SERVER_URL + "/app/user/resources/tmpl/product_detail.html?goods_id=";
                mIntent.putExtra("START_URL", url + items.get(position).getId());
                startActivity(mIntent);
            }
        };
        popularList.addOnItemTouchListener(popularClickListener);

        popularList.setAdapter(listAdapter);
    }

    @Override
    public void showNewsItems(final List<NewsItem> news) {
        HomeNewsAdapter newsAdapter = new HomeNewsAdapter(context, com.bumptech.glide.Glide.with(this), news);
        newsList.setAdapter(newsAdapter);
        newsList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 is the header view, so taps on it are ignored; the first news row
                // sits at position 1 and opens news.get(0).
                if (i > 0) {
                    openNews(news.get(i - 1)); //head_view要占一个元素
                }
            }
        });
    }

    @Override
    public void hideProgress() {
        // Shows the event button and only now attaches its click, which onClick routes to
        // presenter.refreshHome().
        eventButton.setVisibility(View.VISIBLE);
        eventButton.setOnClickListener(this);
    }

    @Override
    public void showBanner() {
        // Hides the event button; its listener, if any, stays attached.
        eventButton.setVisibility(View.GONE);
    }

    /**
     * Shows a two-button dialog offering to bind a phone number. The negative button has no
     * listener and just closes the dialog; the positive one calls showNetworkError, which opens
     * UserBoundPhoneActivity.
     */
    @Override
    public void hideBanner() {
        //prompt to bound mobile phone
        DialogUtils.createTwoButtonDialog(context, getString(R.string.has_no_bound_phone)
                , getString(R.string.not_to_bound)
                , null
                , getString(R.string.to_bound_phone)
                , new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        showNetworkError();
                    }
                }).show();
    }

    @Override
    public void showNetworkError() {
        Intent mIntent = new Intent(context, UserBoundPhoneActivity.class);
        // Launched through the host activity, so any result goes to the activity's
        // onActivityResult rather than this fragment's.
        getActivity().startActivityForResult(mIntent, 0);
    }

    @Override
    public void hideNetworkError() {
        Intent mIntent = new Intent(context, TheEventActivity.class);
        // Same launch path as showNetworkError, opening TheEventActivity with request code 0.
        getActivity().startActivityForResult(mIntent, 0);
    }

    /**
     * Sets the bar's maximum to 7 so the sign counts fill it in sevenths, tints it, and routes the
     * sign-in text to onClick. It also takes the application's LocationClient and registers this
     * fragment as the application's location listener, which onDestroy undoes only while it still
     * points here.
     */
    private void initSignProgress() {
        //进度条样式
        signProgressBar.setMax(7);

        // SRC_IN keeps the drawable's shape and replaces its colour with bg_color.
        signProgressBar.getProgressDrawable().setColorFilter(
                getResources().getColor(R.color.bg_color), PorterDuff.Mode.SRC_IN);

        //签到
        signAwardText.setOnClickListener(this);

        //百度定位SDK
        locationClient = ((MyApplication) getActivity().getApplication()).locationClient;
        //百度定位设置完毕
        ((MyApplication) getActivity().getApplication()).locationListener = this;
    }

    /**
     * Runs on every start, so coming back from another screen asks the presenter to reload the
     * home content.
     */
    @Override
    public void onStart() {
        super.onStart();

        //初始化新闻列表
        presenter.loadHomeContent();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.home_page_four:
                openHearingAid();
                break;
            case R.id.hearing_test_noise:
                openNoiseTest();
                break;
            case R.id.hearing_aid_shop:
                openShop();
                break;
            case R.id.hearing_service:
                openService();
                break;

            // Sign-in goes through location: the fix arrives in onLocation, which hands the
            // coordinates to presenter.loadNearby.
            case R.id.sign_award: //签到兑换，启动百度定位
                startLocation();
                break;

            case R.id.main_huodong_button:
                presenter.refreshHome();
                break;
            default:
                break;
        }
    }


    public void openHearingAid() {
        Intent hearIntent = new Intent(context, FuncHearingAidActivity.class);
        startActivity(hearIntent);
    }

    public void openNoiseTest() {
        startActivity(new Intent(context, MoreNoiseActivity.class));
    }

    public void openShop() {
        Intent mintent = new Intent(context, EShopActivity.class);
        startActivity(mintent);
    }

    public void openService() {
        String robotName = getString(R.string.ku_fu_msg);
        // String.format fills the ku_fu_msg placeholders in order with the username, bound phone
        // and birthday; the result is passed to the chat as its data parameters.
        String dataParams = String.format(robotName,
                PreferenceStore.getUsername(),  //真实姓名，用户
                PreferenceStore.getBoundPhone(),
                PreferenceStore.getBirthday());
        String key="YOUR_APPKEFU_ID";
        String welcome=getString(R.string.hearing_service);
        boolean showPhoto=false;
        int userIconType=5;
        // The portrait path from preferences is joined to SERVER_URL + "/app/" to form the avatar
        // URL passed to the chat.
        String userIconUrl=AppConfig.SERVER_URL + "/app/"+PreferenceStore.getPortrait();

        KFAPIs.startChat(context,
                key,
                welcome,
                dataParams,
                showPhoto,
                userIconType,
                null,
                userIconUrl,//头像的url
                false,
                false,
                new KFCallBack() {

                    @Override
                    public void OnChatActivityTopRightButtonClicked() {

                    }

                    @Override
                    public Boolean useTopRightBtnDefaultAction() {
                        return null;
                    }

                    @Override
                    public Boolean userSelfFaqAction() {
                        return true;
                    }

                    // When the chat reports a tap on its FAQ button, the app's own
                    // MoreHelpActivity opens.
                    @Override
                    public void OnFaqButtonClicked() {
                        //跳转到帮助界面
                        Intent mIntent = new Intent(context, MoreHelpActivity.class);
                        startActivity(mIntent);
                    }

                    @Override
                    public void OnECGoodsImageViewClicked(String goodsInfo) {

                    }

                    @Override
                    public void OnECGoodsTitleDetailClicked(String goodsInfo) {

                    }

                    @Override
                    public void OnECGoodsPriceClicked(String goodsInfo) {

                    }

                    @Override
                    public void OnEcGoodsInfoClicked(String goodsInfo) {

                    }
                });
    }

    /**
     * Each tap rebuilds the options (high-accuracy mode, GPS on, no simulated GPS, location
     * description and POI list requested) and applies them before starting the shared client.
     */
    private void startLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式：高精度
        option.setOpenGps(true);//使用gps
        option.setIgnoreKillProcess(true);
        option.setEnableSimulateGps(false);
        option.setIsNeedLocationDescribe(true);//需要位置语义化结果
        option.setIsNeedLocationPoiList(true);//需要POI结果
        locationClient.setLocOption(option);

        locationClient.start();
    }

    @Override
    public void onLocation(BDLocation location) {
        double longitude = location.getLongitude();
        double latitude = location.getLatitude();

        // Stopping right after the first fix means each sign-in tap yields one loadNearby call.
        presenter.loadNearby(longitude, latitude);

        locationClient.stop(); //停止定位服务
    }

    public void openNews(NewsItem newsItem) {
        Intent mintent = new Intent(context, WebViewActivity.class);
        Bundle mbundle = new Bundle();

        String id = newsItem.getId();
        String titleValue = newsItem.getTitle();
        List<NewsItem.ImagesBean> images = newsItem.getImages();
        if (images != null && images.size() > 0) {
            NewsItem.ImagesBean item = images.get(0);
            String breviaryPath = item.getBreviaryPath();
            // Falls back to the full image path when the thumbnail path is empty or the literal
            // text "null". For example, breviaryPath "null" with path "img/a.jpg" gives SERVER_URL
            // + "/app/img/a.jpg".
            if (TextUtils.isEmpty(breviaryPath) || breviaryPath.equals("null"))
                breviaryPath = AppConfig.SERVER_URL + "/app/" + item.getPath();
            else
                breviaryPath = AppConfig.SERVER_URL + "/app/" + breviaryPath;

            mbundle.putString("imageUrl", breviaryPath);// 头图
        }

        String briefValue = newsItem.getContent();
        // The summary falls back to the title when content is null or empty.
        mbundle.putString("content", TextUtils.isEmpty(briefValue) ? titleValue : briefValue);// 概述

        mbundle.putString("url", AppConfig.SERVER_URL + "/app/user/news_html?id=" + id);
        mbundle.putString("title", titleValue);
        mintent.putExtras(mbundle);

        // The read task is reported before the article opens, whether or not the page then loads.
        UserRepository.getInstance().completeTask("read");
        startActivity(mintent);
    }

    @Override
    public void onStop() {
        super.onStop();

        // locationClient is null only if initSignProgress never ran; stopping here ends any fix
        // still pending when the screen leaves view.
        if (locationClient != null) {
            locationClient.stop(); //停止定位服务
        }
    }

    @Override
    public void onDestroy() {
        // Clears the application's listener only if it still points to this instance, so a newer
        // fragment that registered since keeps its place. Once detached, getActivity() is null and
        // nothing is cleared.
        if (getActivity() != null) {
            MyApplication app = (MyApplication) getActivity().getApplication();
            if (app.locationListener == this) {
                app.locationListener = null;
            }
        }
        super.onDestroy();
    }
}
