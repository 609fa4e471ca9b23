package com.garratra.hearing.base;

import android.app.Activity;
import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.garratra.hearing.model.cache.PreferenceStore;
import com.garratra.hearing.model.service.BDLocationListener2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import io.realm.Realm;
import lorritro.library.common.base.BaseApplication;

/**
 * The application: it opens the preferences, Realm, push and the image loader first, and keeps
 * the list of open activities, the last one on top. Its location client hands each fix to
 * locationListener, which the screen that asks for the location sets. Its base, the lorritro
 * BaseApplication, first runs the lorritro start-up (hosts, ARouter, Retrofit headers, the SDKs
 * when the terms are agreed, Realm).
 */
public class MyApplication extends BaseApplication {

    private static MyApplication instance;
    private final List<Activity> activities = new ArrayList<Activity>();
    public LocationClient locationClient;
    public BDLocationListener2 locationListener;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        PreferenceStore.init(this);
        Realm.init(this);
        JPushInterface.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                if (locationListener != null) {
                    locationListener.onLocation(location);
                }
            }
        });
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        return instance;
    }

    public void addActivity(Activity activity) {
        activities.add(activity);
    }

    public List<Activity> getActivities() {
        return activities;
    }

    public void finishAllActivities() {
        for (Activity activity : new ArrayList<Activity>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
