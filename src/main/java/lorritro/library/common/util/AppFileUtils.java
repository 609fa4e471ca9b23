package lorritro.library.common.util;

import android.os.Build;

public class AppFileUtils {
    /** The page the free test's help event (18017) opens in the web screen. */
    public static String getWebUrl() {
        return ApiHostProvider.getHost() + "resources/help.html";
    }

    /** The calibration screen's title: the device whose headset tones are calibrated. */
    public static String getCalibrationTitle() {
        return "Calibration " + Build.MODEL;
    }
}
