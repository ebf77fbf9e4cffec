/*
 * Counts steps in a started service and hands them to a LocationHelp. The step counter sensor
 * reports a running total, so each event's step count is the difference from the previous total
 * and is passed to LocationHelp with stepStates. A bound client sends a message with what 0 and a
 * replyTo messenger, and gets back a message with what 1 whose bundle holds the LocationHelp total
 * under steps.
 */
package com.alviren.step;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.ArrayMap;

import com.socks.library.KLog;
import com.zenroro.zhxc.activity.LocationHelp;

import java.util.Map;

@RequiresApi(api = Build.VERSION_CODES.KITKAT)
public class StepService extends Service implements SensorEventListener {
    public static final String GEOFENCE_BROADCAST_ACTION = "com.valronex.geofence.round";
    /**
     * Messages from bound clients are handled by MessengerHandler through this binder.
     */
    private Messenger messenger = new Messenger(new MessengerHandler());

    SensorManager mSensorManager;
    Sensor mStepDetectorSensor;

    /**
     * 0 means no reading has been taken yet, so no difference can be formed.
     */
    private long lastcount = 0;

    private int locationCount;

    private Map<String, Boolean> stepStates = new ArrayMap<>();

    private boolean mIsWifiCloseable = false;

    LocationHelp help = new LocationHelp();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        startStep();
        // START_STICKY asks the system to recreate the service if it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // A service that was only bound never ran startStep, so it has no sensor manager.
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this, mStepDetectorSensor);
        }
        super.onDestroy();
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    void startStep() {
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // On devices without a step counter no listener is registered and mStepDetectorSensor
        // stays null.
        if (mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER) != null) {
            mStepDetectorSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            mSensorManager.registerListener(this, mStepDetectorSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        // The sensor gives a float total; for readings 1200 then 1215 the difference passed on is
        // 15.
        long now = (long) event.values[0];//旧的步数是累加的所以取出变化的值
        KLog.d("步数 " + (now - lastcount));

        // The first event only sets the baseline; counting its whole total would add every earlier
        // step.
        if (lastcount != 0) {

            help.setStepCount(stepStates, (now - lastcount));
        }
        lastcount = now;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    private class MessengerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    try {
                        Messenger activityMsger = msg.replyTo;
                        // The reply uses what 1.
                        Message toActivityMsg = Message.obtain(null, 1);
                        Bundle bundle = new Bundle();
                        //bundle传的数据
                        bundle.putInt("steps", (int) help.getAllStepCount());
                        toActivityMsg.setData(bundle);
                        //发送出去
                        activityMsger.send(toActivityMsg);

                    } catch (RemoteException e) {
                        // Sending fails with RemoteException when the client is no longer
                        // reachable; the error is only printed.
                        e.printStackTrace();
                    }
                    break;
                default:
                    // Any what value other than 0 goes to the default Handler.
                    super.handleMessage(msg);
                    break;
            }
        }
    }
}
