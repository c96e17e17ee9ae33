/*
 * Static helpers that read device facts: the SIM's carrier, taken from its MCC+MNC code, and the
 * screen width in pixels or dp.
 */
package com.lorvelia.t_easy_verify;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

public class Utils {

    /**
     * 运营商: 移动, 联通 or 电信 from the SIM's MCC+MNC, else 未知.
     */
    public static String getOperatorType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String simOperator = tm.getSimOperator();
        // A null code is treated as empty. Any code not listed, an empty one included, gives 未知.
        // For example, "46011" gives 电信.
        switch (simOperator == null ? "" : simOperator) {
            case "46000": case "46002": case "46004": case "46007": case "46008": case "46013":
                return "移动";
            case "46001": case "46006": case "46009": case "46010":
                return "联通";
            case "46003": case "46005": case "46011": case "46012":
                return "电信";
            default:
                return "未知";
        }
    }

    /**
     * Screen width in pixels when inPixels, else in dp.
     */
    public static int screenWidth(Context context, boolean inPixels) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Example: 1080 px at density 3.0 gives 360 dp. The value is rounded, not truncated.
        return inPixels ? dm.widthPixels : Math.round(dm.widthPixels / dm.density);
    }

    public static int screenWidth(Context context) {
        return screenWidth(context, false);
    }
}
