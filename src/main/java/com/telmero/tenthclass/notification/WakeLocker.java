/*
 * Keeps the CPU awake through one static partial wake lock. acquire first releases any lock still
 * held and then takes a new one that lapses after 10 seconds. release can be called at any time,
 * even when no lock is held.
 */
package com.telmero.tenthclass.notification;

import android.content.Context;
import android.os.PowerManager;

/**
 * Holds one wake lock while a pushed message is handled.
 */
public final class WakeLocker {
    private static PowerManager.WakeLock wakeLock;

    private WakeLocker() {
    }

    public static void acquire(Context context) {
        release();
        PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "tenthclass:WakeLock");
        wakeLock.acquire(10000);
    }

    public static void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
    }
}
