/*
 * Hosts the fragment registered at "/about/fragment/simpleHome" and gets a device location while
 * the screen is visible. onCreate builds the location client, onStart starts it, onStop stops it
 * and onDestroy releases it, so initLocation must run in onCreate before the other callbacks use
 * locationClient. The first successful fix is saved through LocationHelper and passed to
 * RetrofitClient, and then updates stop.
 */
package lorritro.module.about.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;

import lorritro.library.common.base.old.BaseFragmentActivity;
import lorritro.library.common.retrofit.RetrofitClient;
import lorritro.library.location.LocationHelper;

@Route(path = "/about/activity/simpleHome")
public class SimpleHomeActivity extends BaseFragmentActivity {
    //声明AMapLocationClient类对象
    private AMapLocationClient locationClient = null;

    ///////////////////////////////////////////////////////////////////////////
    // 生命周期
    ///////////////////////////////////////////////////////////////////////////

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initToolbar();
        initLocation();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every return to the foreground, so a new fix is requested each time, even after
        // an earlier fix stopped the client.
        locationClient.startLocation();
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationClient.stopLocation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        locationClient.onDestroy();
    }

    ///////////////////////////////////////////////////////////////////////////
    // fragment相关
    ///////////////////////////////////////////////////////////////////////////
    @Override
    protected Fragment createFragment() {
        // Looks up the fragment through the router by its path; the cast expects that path to
        // resolve to a Fragment.
        return (Fragment) ARouter.getInstance().build("/about/fragment/simpleHome").navigation();
    }

    ///////////////////////////////////////////////////////////////////////////
    // 初始化定位信息
    ///////////////////////////////////////////////////////////////////////////

    private void initLocation() {
        //初始化client
        locationClient = new AMapLocationClient(context);
        //设置定位参数
        locationClient.setLocationOption(LocationHelper.Companion.getInstance().getLocationOption());
        // 设置定位回调监听
        locationClient.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                // An error code of 0 marks a usable fix. Null locations and failed fixes are
                // ignored, and updates keep running until a good fix arrives.
                if (location != null && location.getErrorCode() == 0) {
                    LocationHelper.Companion.getInstance().saveLocation(location);
                    RetrofitClient.updateLocation(location.getLatitude(), location.getLongitude());
                    // Stopping after the first good fix records one position until onStart starts
                    // the client again.
                    locationClient.stopLocation();
                }
            }
        });
    }
}
