package com.galrafen.mvvm.viewmodel;

import android.app.Application;

/**
 * The mvvm library's Application, which the lorritro BaseApplication extends.
 */
public class SeeApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}
