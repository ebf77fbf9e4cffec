package com.zenroro.zhxc.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the CPU running for the patrol's fixes while the screen is off: ZhxcAct's wake lock is held
 * from SCREEN_OFF to SCREEN_ON.
 */
public class PowerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (ZhxcAct.wakeLock == null) {
            return;
        }
        if (Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            if (!ZhxcAct.wakeLock.isHeld()) {
                ZhxcAct.wakeLock.acquire();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            if (ZhxcAct.wakeLock.isHeld()) {
                ZhxcAct.wakeLock.release();
            }
        }
    }
}
