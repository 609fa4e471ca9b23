package com.garratra.hearing.util;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.Toast;

import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Small helpers shared by the model, network and screen classes.
 */
public class CommonUtils {

    private static final Pattern BIRTHDAY = Pattern.compile("^(\\d{4})-?(\\d{1,2})-?(\\d{1,2})");
    private static final Pattern PHONE = Pattern.compile("^1\\d{10}$");

    /**
     * Whole years since a "yyyy-MM-dd" or "yyyyMMdd" birthday (a time after the date is ignored);
     * 0 when the text is empty or not a date.
     */
    public static int getAgeFromBirthday(String birthday) {
        if (TextUtils.isEmpty(birthday)) return 0;
        Matcher m = BIRTHDAY.matcher(birthday.trim());
        if (!m.find()) return 0;
        int year = Integer.parseInt(m.group(1));
        int month = Integer.parseInt(m.group(2));
        int day = Integer.parseInt(m.group(3));
        Calendar now = Calendar.getInstance();
        int age = now.get(Calendar.YEAR) - year;
        int nowMonth = now.get(Calendar.MONTH) + 1;
        if (nowMonth < month || (nowMonth == month && now.get(Calendar.DAY_OF_MONTH) < day)) {
            age--;
        }
        return Math.max(age, 0);
    }

    public static int calculateAge(String birthday) {
        return getAgeFromBirthday(birthday);
    }

    public static int getAgeByBirthday(String birthday) {
        return getAgeFromBirthday(birthday);
    }

    /** A time in milliseconds as "yyyy-MM-dd HH:mm". */
    public static String formatTime(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }

    public static void showToast(Context context, String message) {
        if (context == null || TextUtils.isEmpty(message)) return;
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    /** A mainland mobile number: 11 digits starting with 1. */
    public static boolean isPhone(String text) {
        return text != null && PHONE.matcher(text).matches();
    }

    public static boolean isPhoneNumber(String text) {
        return isPhone(text);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String bytesToString(byte[] bytes) {
        return bytes == null ? "" : new String(bytes, StandardCharsets.UTF_8);
    }

    /** The device's model name, the key under which the server keeps its calibration. */
    public static String getDeviceName() {
        return Build.MODEL;
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /** "yyyy-MM-dd" of a time in milliseconds. */
    public static String formatDate(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(millis));
    }

    /** The server sends times as milliseconds; other text is shown as it is, null as "". */
    public static String formatDate(String millis) {
        return formatMillis(millis, "yyyy-MM-dd");
    }

    public static String formatDateString(String millis) {
        return formatDate(millis);
    }

    /** "yyyy-MM-dd HH:mm" of a time in milliseconds sent as text. */
    public static String formatTime(String millis) {
        return formatMillis(millis, "yyyy-MM-dd HH:mm");
    }

    private static String formatMillis(String millis, String pattern) {
        if (TextUtils.isEmpty(millis)) return "";
        if (!TextUtils.isDigitsOnly(millis)) return millis;
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /** Null, empty and the text "null" become "" (HearingDataUtil's rule). */
    public static String formatText(String text) {
        return HearingDataUtil.emptyIfNull(text);
    }

    /** An amount of money with two decimals. */
    public static String formatMoney(float amount) {
        return String.format(Locale.CHINA, "%.2f", amount);
    }

    public static String formatAmount(float amount) {
        return formatMoney(amount);
    }

    /** A count (beans, red packets) as a whole number. */
    public static String formatCount(float count) {
        return String.valueOf((int) count);
    }

    public static String formatBeanCount(float count) {
        return formatCount(count);
    }

    public static boolean hasSdCard() {
        return android.os.Environment.MEDIA_MOUNTED.equals(android.os.Environment.getExternalStorageState());
    }

    /** Text that holds a value: not null, empty or "null". */
    public static boolean isValid(String text) {
        return !formatText(text).isEmpty();
    }

    /** Whether wired headphones are plugged in. */
    public static boolean isHeadsetPlugged(Context context) {
        return ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE)).isWiredHeadsetOn();
    }

    /** A number with at most two decimals, e.g. 12.5 as "12.5". */
    public static String formatNumber(float number) {
        return new DecimalFormat("0.##").format(number);
    }

    /** Opens the address in the browser. */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
