/*
 * Application class whose onCreate initializes the helper libraries with the application context
 * and creates the LocationClient that BaseActivity reads.
 */
package com.melratro.mofang.base;

import android.support.multidex.MultiDexApplication;

import com.baidu.location.LocationClient;
import com.melratro.mofang.cloud.BroadcastManager;
import com.melratro.mofang.cloud.CloudService;
import com.melratro.mofang.cloud.CommunityHelper;
import com.melratro.mofang.util.DeviceUtils;
import com.melratro.mofang.util.ToastUtil;
import com.melratro.mofang.view.tnoodle.net.gnehzr.tnoodle.utils.Plugins;

public class MyApplication extends MultiDexApplication {
    /**
     * Null until onCreate runs; BaseActivity's location methods log an error and do nothing when
     * it is null.
     */
    public LocationClient locationClient;

    @Override
    public void onCreate() {
        super.onCreate();
        initLibraries();

    }


    private void initLibraries(){

        DeviceUtils.init(this);
        CloudService.initialize(this);
        ToastUtil.setAppContext(this);

        locationClient = new LocationClient(this);

        BroadcastManager.getInstance().setContext(this);
        CommunityHelper.init(this);
        Plugins.setContext(this);
    }
}
