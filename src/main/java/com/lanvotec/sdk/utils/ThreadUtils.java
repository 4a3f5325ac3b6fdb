/*
 * Starts work on a new thread, or posts it to the main looper's queue.
 */
package com.lanvotec.sdk.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
    public static void runInThread(Runnable runnable)
    {
        new Thread(runnable).start();
    }

    public static void runInUIThread(Runnable runnable)
    {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
