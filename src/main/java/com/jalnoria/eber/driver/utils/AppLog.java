/*
 * Logs a throwable at error level under the given tag, with its stack trace.
 */
package com.jalnoria.eber.driver.utils;

import android.util.Log;

public class AppLog {
    public static void handleException(String tag, Throwable throwable) {
        Log.e(tag, String.valueOf(throwable), throwable);
    }
}
