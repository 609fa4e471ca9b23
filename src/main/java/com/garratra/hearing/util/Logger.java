package com.garratra.hearing.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 控制台日志打印管理器
 */
public class Logger {

    private static final String TAG = "XLog";

    /**
     * All output is off until this is set to true. It is a public static, so one change affects
     * every caller.
     */
    public static boolean debugEnabled = false;

    /**
     * Hex dump with a trailing space per byte, e.g. {0x0A, -1} gives "0A FF ". Null or empty
     * arrays log nothing.
     */
    public static void debugBytes(String TAG, byte[] bytes) {
        if (!debugEnabled) return;
        if (bytes == null || bytes.length <= 0) {
            return;
        }
        StringBuilder sb = new StringBuilder(bytes.length);
        for (byte aByte : bytes) {
            sb.append(String.format("%02X ", aByte));
        }
        debug(TAG, sb.toString());
    }


    /**
     * @param TAG     The tag to use.
     * @param message The debug message.
     */
    public static void debug(String TAG, String message) {
        // Null or empty messages are dropped even when logging is on.
        if (!debugEnabled || TextUtils.isEmpty(message)) {
            return;
        } else {
            Log.d(TAG, message);
        }
    }


    /**
     * The one-argument overloads all log under the tag "XLog".
     */
    public static void debug(String message) {
        debug(TAG, message);
    }


    /**
     * @param TAG     The tag to use.
     * @param message The warning message.
     */
    public static void warn(String TAG, String message) {
        if (!debugEnabled || TextUtils.isEmpty(message)) {
            return;
        } else {
            Log.w(TAG, message);
        }
    }

    public static void warn(String message) {
        warn(TAG, message);
    }


    /**
     * @param TAG     The tag to use.
     * @param message Error message
     * @param e       Throwable
     */
    public static void error(String TAG, String message, Throwable e) {
        // The stack trace goes to standard error through printStackTrace, not through Log. e must
        // be non-null whenever logging is on and message is non-empty.
        if (!debugEnabled || TextUtils.isEmpty(message)) {
            return;
        } else {
            Log.e(TAG, message);
            e.printStackTrace();
        }
    }

    /**
     * @param TAG     The tag to use.
     * @param message The error message.
     */
    public static void error(String TAG, String message) {
        if (!debugEnabled || TextUtils.isEmpty(message)) {
            return;
        } else {
            android.util.Log.e(TAG, message);
        }
    }

    public static void error(String message) {
        error(TAG, message);
    }


    /**
     * Logs an informational message to the console.
     */
    public static void info(String TAG, String message) {
        if (!debugEnabled || TextUtils.isEmpty(message)) {
            return;
        } else {
            android.util.Log.i(TAG, message);
        }
    }

    public static void info(String message) {
        info(TAG, message);
    }


    /**
     * Prints a verbose message to the console.
     *
     * @param TAG     The tag to use.
     * @param message The message to log to the console.
     */
    public static void verbose(String TAG, String message) {
        if (!debugEnabled || TextUtils.isEmpty(message)) {
            return;
        } else {
            Log.v(TAG, message);
        }
    }

    /**
     * Prints a verbose message to the console.
     *
     * @param message The message to log to the console.
     */
    public static void verbose(String message) {
        verbose(TAG, message);
    }
}
