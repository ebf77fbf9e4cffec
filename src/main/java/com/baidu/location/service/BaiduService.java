/*
 * A background Android service that keeps requesting location fixes and counts steps from the
 * hardware step counter. Each start command records an id in a flag map, restarts location
 * updates, then starts step counting. Step-counter events feed step deltas into a LocationHelp
 * instance. Each successful fix is broadcast inside the app's own package, carrying that
 * instance's step total. onDestroy unregisters both the location and the sensor listeners.
 */
package com.baidu.location.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.ArrayMap;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.socks.library.KLog;
import com.zenroro.App;
import com.zenroro.base.utils.ToastUtil;
import com.zenroro.xchd.activity.LocationHelp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.jsoup.helper.StringUtil;

public class BaiduService extends Service implements SensorEventListener {
    public static Handler handler;
    private LocationClient client;
    private LocationService locService;
    private int locationCount;
    private String city = ""; //当前城市
    private MyBind bind = new MyBind();
    /**
     * Last cumulative step-counter reading; 0 means no reading yet, so the first event only sets
     * the baseline.
     */
    private long lastcount = 0;
    private String objid;
    /**
     * Each id seen by onStartCommand maps to true. The whole map is handed to help.setStepCount,
     * and a repeated id only overwrites its entry.
     */
    private Map<String, Boolean> objidFlags = new ArrayMap<>();
    SensorManager mSensorManager;
    Sensor mStepDetectorSensor;
    LocationHelp help = new LocationHelp();
    private int stepcount = 0;
    private boolean mIsWifiCloseable = false;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);

        // After a START_STICKY restart the intent can be null. objid then keeps its previous
        // value, or gets a fallback id in a new instance.
        try{
            if (intent != null) {
                objid=intent.getStringExtra("objid");
            }
            if(StringUtil.isBlank(objid))
            {
                // Fallback id: the 7-character prefix plus a 14-digit timestamp to the second, 21
                // characters in all.
                SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmss");//设置日期格式
                String myDate = df.format(new Date());// new Date()为获取当前系统时间
                objid="1111111"+myDate;
            }

        }
        catch (Exception ex)
        {

        }
        objidFlags.put(objid, true);
        startLocation();
        getMyStep();
        return Service.START_STICKY;
    }

    void startLocation() {

        // Stopping first unregisters the listener from any earlier start, so a repeated start
        // command does not leave it registered twice.
        stopLocation();

        // The location service is the application-wide instance from App, not one owned by this
        // service.
        locService = App.getInstance().locationService;
        Log.d("11111111111", ":22" + locService + "|:");
        //获取locationservice实例
        LocationClientOption mOption = locService.getDefaultLocationClientOption();
        mOption.setIsNeedAddress(true);//返回地址
        locService.setLocationOption(mOption);
        locService.registerListener(listener);//注册监听函数

        locService.xcstart();//开始定位
    }

    void stopLocation() {
        if (locService != null) {
            locService.unregisterListener(listener); //注销掉监听
            locService.stop();
        }
    }

    public void getMyStep() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        // When no step-counter sensor exists, a toast is shown and the sensor listener is never
        // registered.
        if (mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) == null) {
            ToastUtil.with(getBaseContext()).show("该手机不支持硬件计步！");
            // -1 marks a device without a step counter; 0 means counting has started.
            stepcount = -1;
        } else {
            startStep();
            stepcount = 0;
        }
    }

    void startStep() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null) {
            mStepDetectorSensor = mSensorManager
                    // 获得计步传感器.注册事件.
                    .getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            // Registers this service as the listener, so readings arrive in onSensorChanged.
            mSensorManager.registerListener(this, mStepDetectorSensor,
                    SensorManager.SENSOR_DELAY_NORMAL);
        }

    }


    @Override
    public void onSensorChanged(SensorEvent event) {

        // A TYPE_STEP_COUNTER event reports a cumulative count since boot in values[0] as a float;
        // the cast drops any fraction.
        long tempcount = (long) event.values[0];

        long c = tempcount - lastcount;

        KLog.d("步数 "+(c)+"||:"+lastcount+"|||:"+help.getStepCount());

        // Example: readings 1000 then 1012. The first only stores 1000; the second passes 12 to
        // help.
        if (lastcount != 0) {
            help.setStepCount(objidFlags, tempcount - lastcount);
        }

        lastcount = tempcount;

    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }


    // 定位
    BDLocationListener listener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            sendLocationBroadcast(location);
            if (!mIsWifiCloseable) {
            }
        }


        private void sendLocationBroadcast(BDLocation location) {
            locationCount++;
            Bundle b = new Bundle();
            String startTime = String.valueOf(System.currentTimeMillis());
            StringBuffer sb = new StringBuffer();
            sb.append("定位完成 第" + locationCount + "次\n");
            sb.append("回调时间: " + (location != null ? location.getTime() : null) + "\n");
//获取定位类型、定位错误返回码，具体信息可以参照类参考中BDLocation类中的说明
            if (location != null && (location.getLocType() == BDLocation.TypeGpsLocation ||
                    location.getLocType() == BDLocation.TypeNetWorkLocation ||
                    location.getLocType() == BDLocation.TypeOffLineLocation)) {
                b.putInt("error", 0);
                b.putString("time", location.getTime());
                b.putInt("count", locationCount);
                b.putDouble("longitude", location.getLongitude());
                // The latitude key is capitalised, unlike "longitude", so receivers must read it
                // as "Latitude".
                b.putDouble("Latitude", location.getLatitude());
                b.putFloat("step",help.getStepCount());
                b.putParcelable("loc", location);
                Intent in = new Intent("MainActivity_location_in_background");
                // Setting the package limits delivery to receivers in this app.
                in.setPackage(getPackageName());
                in.putExtras(b);
                sendBroadcast(in);
            } else {
                sb.append("定位失败：" + "location is null!!!!!!!");
                b.putInt("error", -1);

            }

        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return bind;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        // Releases the location listener and the step sensor, since both were registered on shared
        // system or app services.
        stopLocation();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this, mStepDetectorSensor);
        }
        super.onDestroy();
    }

    /**
     * Binder returned from onBind; bound clients call getCity to read the current city field.
     */
    public class MyBind extends Binder {
        public String getCity() {
            return city;
        }

    }


}
