/*
 * Hosts the app's four main tabs (home, listening test, news, mine) in one container under a
 * bottom navigation bar, and handles the avatar picture flow. Tab fragments are created lazily,
 * added once under their tag from TAB_TAGS and afterwards only hidden or shown, so each keeps its
 * state while another tab is visible. currentTab is the shared index written by tab clicks, result
 * codes from other screens and state restore, and onResume pushes it back into the bar. Camera or
 * gallery results go to a 1:1 crop that writes avatar.jpg, and a successful crop uploads it and
 * then refetches the user info.
 */
package com.garratra.hearing.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationAdapter;
import com.garratra.hearing.R;
import com.garratra.hearing.base.BaseActivity;
import com.garratra.hearing.base.BaseFragment;
import com.garratra.hearing.model.UserRepository;
import lorritro.library.common.retrofit.entity.SimpleResponse;
import com.garratra.hearing.model.entity.UserInfo;
import com.garratra.hearing.model.network.MultiCallback;
import com.garratra.hearing.model.network.SimpleCallback;
import com.garratra.hearing.ui.fragment.HomePageFragment;
import com.garratra.hearing.ui.fragment.ListeningTestFragment;
import com.garratra.hearing.ui.fragment.MineFragment;
import com.garratra.hearing.ui.fragment.NewsContainerFragment;
import com.garratra.hearing.util.AppDirectories;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MainTabsActivity extends BaseActivity {
    /**
     * Request code for screens that answer with one of the TAB_*_RESULT codes to choose which tab
     * shows when this activity resumes.
     */
    public static final int REQUEST_TAB_SWITCH = 0x104;

    public static final int REQUEST_RESERVED_1 = 0x105;
    public static final int REQUEST_RESERVED_2 = 0x106;

    public static final String AVATAR_FILE_NAME = "avatar.jpg";

    /**
     * Result codes that onActivityResult maps, in this order, to tab indexes 0 to 3.
     */
    public static final int TAB_HOME_RESULT = 0x11;
    public static final int TAB_TEST_RESULT = 0x12;
    public static final int TAB_NEWS_RESULT = 0x13;
    public static final int TAB_MINE_RESULT = 0x14;
    public static final int TAB_RESULT_EXTRA = 0x15;

    public static final int REQUEST_CAMERA = 0x101;
    public static final int REQUEST_GALLERY = 0x102;
    public static final int REQUEST_CROP = 0x103;

    /**
     * Indexes match the positions selectTab handles and the values of currentTab: 0 home, 1 test,
     * 2 news, 3 mine; the tags let fragments be found again after the system recreates the
     * activity.
     */
    private static final String[] TAB_TAGS = { "home", "test", "news", "mine" };

    /**
     * The tab fragment now visible; switchFragment hides it before showing another.
     */
    protected BaseFragment currentFragment;
    private HomePageFragment homeFragment;
    private ListeningTestFragment testFragment;
    private NewsContainerFragment newsFragment;
    private MineFragment mineFragment;
    private AHBottomNavigation bottomNavigation;

    /**
     * Starts at 1 because initDefaultFragment shows the listening test tab first.
     */
    private int currentTab = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.main_tabs_layout;
    }

    @Override
    protected void setupContent() {
        // The bar is wired before the default tab is added; the listener it installs is what later
        // calls selectTab.
        initBottomNavigation();
        initDefaultFragment();
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (null != savedInstanceState) {
            // After recreation the fragment manager has already re-added the tab fragments, so
            // they are looked up by tag instead of being built again, which would put duplicates
            // into main_content.
            homeFragment = (HomePageFragment) getSupportFragmentManager().findFragmentByTag(TAB_TAGS[0]);
            testFragment = (ListeningTestFragment) getSupportFragmentManager().findFragmentByTag(TAB_TAGS[1]);
            newsFragment = (NewsContainerFragment) getSupportFragmentManager().findFragmentByTag(TAB_TAGS[2]);
            mineFragment = (MineFragment) getSupportFragmentManager().findFragmentByTag(TAB_TAGS[3]);
            // The visible fragment becomes current; e.g. if only the one tagged mine is not
            // hidden, the loop ends with currentTab 3 and onResume selects the fourth tab. Later
            // tags overwrite earlier ones, so the highest-index visible fragment wins.
            for (int i = 0; i < TAB_TAGS.length; i++) {
                Fragment restored = getSupportFragmentManager().findFragmentByTag(TAB_TAGS[i]);
                if (null != restored && !restored.isHidden()) {
                    currentFragment = (BaseFragment) restored;
                    currentTab = i;
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pushes currentTab, which onRestoreInstanceState or onActivityResult may have changed,
        // into the bar each time the activity comes to the front.
        bottomNavigation.setCurrentItem(currentTab);
    }

    private void initDefaultFragment() {
        // The tag lookup finds a fragment the manager restored, so a recreated activity reuses it;
        // a new one is made and added only when none exists.
        if (null == testFragment) {
            testFragment = (ListeningTestFragment) getSupportFragmentManager().findFragmentByTag(TAB_TAGS[1]);
        }
        if (null == testFragment) {
            testFragment = ListeningTestFragment.newInstance();
        }
        if (!testFragment.isAdded()) {
            getSupportFragmentManager().beginTransaction().add(R.id.main_content, testFragment, TAB_TAGS[1]).commit();
            // currentFragment is set here only on a fresh add; after recreation
            // onRestoreInstanceState sets it.
            currentFragment = testFragment;
        }
    }

    private void initBottomNavigation() {
        bottomNavigation = (AHBottomNavigation) findView(R.id.bottom_navigation);

        AHBottomNavigationAdapter adapter = new AHBottomNavigationAdapter(this, R.menu.main_bottom_menu);
        adapter.setupWithBottomNavigation(bottomNavigation);

        bottomNavigation.setTitleState(AHBottomNavigation.TitleState.ALWAYS_SHOW);
        bottomNavigation.setAccentColor(getResources().getColor(R.color.bg_color));
        bottomNavigation.setInactiveColor(Color.parseColor("#999999"));

        bottomNavigation.setOnTabSelectedListener(new AHBottomNavigation.OnTabSelectedListener() {
            @Override
            public boolean onTabSelected(int position, boolean wasSelected) {
                // Tapping the tab that is already selected does nothing; returning true lets the
                // bar mark the tab as selected.
                if (!wasSelected) {
                    currentTab = position;
                    selectTab(currentTab);
                }
                return true;
            }
        });
    }

    /**
     * Positions outside 0 to 3 match no case and change nothing.
     */
    public void selectTab(int currentTab) {
        switch (currentTab) {
            case 0:
                // 首页
                showHomeTab();
                break;
            case 1:
                // 听力测试
                showTestTab();
                break;
            case 2:
                // 新闻教育
                showNewsTab();
                break;
            case 3:
                // 我的
                showMineTab();
                break;
        }
    }

    private void showHomeTab() {
        if (homeFragment == null) {
            homeFragment = HomePageFragment.newInstance();
        }
        switchFragment(homeFragment, TAB_TAGS[0]);
    }

    private void showTestTab() {
        if (testFragment == null) {
            testFragment = ListeningTestFragment.newInstance();
        }
        switchFragment(testFragment, TAB_TAGS[1]);
    }

    private void showNewsTab() {
        if (newsFragment == null) {
            newsFragment = NewsContainerFragment.newInstance();
        }
        switchFragment(newsFragment, TAB_TAGS[2]);
    }

    private void showMineTab() {
        if (mineFragment == null) {
            mineFragment = MineFragment.newInstance();
        }
        switchFragment(mineFragment, TAB_TAGS[3]);
    }

    protected void switchFragment(Fragment toFragment, String addTag) {
        // Switching to the tab already shown does nothing. Otherwise the old tab is hidden, not
        // removed, and the target is added under its tag the first time and only shown later; e.g.
        // the first visit to home adds it tagged home, and every later visit just calls show.
        if (currentFragment != toFragment) {
            FragmentTransaction ftb = getSupportFragmentManager().beginTransaction();
            if (null != currentFragment) {
                ftb.hide(currentFragment);
            }
            if (!toFragment.isAdded()) {
                ftb.add(R.id.main_content, toFragment, addTag).commit();
            } else {
                ftb.show(toFragment).commit();
            }
            // Updated right after commit is scheduled, so the field names the target even before
            // the transaction has run.
            currentFragment = (BaseFragment) toFragment;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the tab index is stored here; the visible switch happens when onResume hands
        // currentTab to the bar. Unknown result codes keep the current tab.
        if(requestCode == REQUEST_TAB_SWITCH) {
            switch (resultCode) {
                case TAB_HOME_RESULT:
                    currentTab = 0;
                    break;
                case TAB_TEST_RESULT:
                    currentTab = 1;
                    break;
                case TAB_NEWS_RESULT:
                    currentTab = 2;
                    break;
                case TAB_MINE_RESULT:
                    currentTab = 3;
                    break;
            }
        } else if (requestCode == REQUEST_CAMERA && resultCode == RESULT_OK) {
            // The camera result is not read for an image URI; cropImage takes the photo from the
            // avatar path instead, so the capture must have written there.
            cropImage(data, true);
        } else if (requestCode == REQUEST_GALLERY && resultCode == RESULT_OK) {
            cropImage(data, false);
        } else if (requestCode == REQUEST_CROP && resultCode == RESULT_OK) {
            //裁剪结果写入的头像文件
            if (new File(AppDirectories.rootPath, AVATAR_FILE_NAME).exists()) {
                String path = new File(AppDirectories.rootPath, AVATAR_FILE_NAME).getPath();
                if (!TextUtils.isEmpty(path)) {
                    uploadAvatar(path);
                }
            }
        }
    }

    private void cropImage(Intent data, boolean isCamera) {
        // Uses the system crop action; the extras ask for a square 1:1 area scaled to 300x300
        // pixels, written as JPEG to the avatar file rather than returned in the result Intent,
        // and a chooser lets the user pick the crop app.
        Intent intent = new Intent("com.android.camera.action.CROP");
        //数据和类型
        try {
            if (isCamera) {
                intent.setDataAndType(Uri.fromFile(new File(AppDirectories.rootPath + AVATAR_FILE_NAME)), "image/*");
            } else {
                intent.setData(data.getData());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        //可裁剪
        intent.putExtra("crop", "true");
        //放大缩小比例的X:Y
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        //裁剪区域的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        //不做人脸识别
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(AppDirectories.rootPath, AVATAR_FILE_NAME)));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(Intent.createChooser(intent, "裁剪"), REQUEST_CROP);
    }

    public void uploadAvatar(String path) {
        File file = new File(path);
        // The whole file becomes one multipart part named photo that carries the file's own name,
        // e.g. photo with filename avatar.jpg.
        RequestBody photoBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part photoPart = MultipartBody.Part.createFormData("photo", file.getName(), photoBody);
        UserRepository.getInstance().updatePortrait(photoPart, new SimpleCallback() {
            @Override
            public void onSuccess(SimpleResponse response) {
                // After the portrait changes, the user info is fetched again so screens built from
                // it can pick up the new picture.
                UserRepository.getInstance().fetchUserInfo(new MultiCallback<UserInfo>());
            }
        });
    }
}
