/*
 * Stand-in for the mobile operator's one-key sign-in SDK, a sign-in service that is not part of
 * this build: own code written from this project's calls. loginAuth opens GenAuthActivity, a plain
 * sign-in page built from the theme config, whose login answers with a fresh local token;
 * getPhoneInfo answers with the operator of the SIM.
 */
package com.cmic.gen.sdk.auth;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.cmic.gen.sdk.view.GenAuthActivity;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;

import org.json.JSONObject;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class GenAuthnHelper {
    private static final String TAG = "GenAuthnHelper";
    private static final List<List<String>> OPERATORS = Arrays.asList(
            Arrays.asList("移动", "46000", "46002", "46004", "46007", "46008", "46013"),
            Arrays.asList("联通", "46001", "46006", "46009", "46010"),
            Arrays.asList("电信", "46003", "46005", "46011", "46012"));
    private static GenAuthnHelper instance;
    private static boolean debugMode;
    private static String nextResultCode;
    private static String nextResultDesc;
    private Context context;
    private GenAuthThemeConfig themeConfig;
    private LoginPageInListener pageInListener;

    public static GenAuthnHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GenAuthnHelper();
        }
        instance.context = context.getApplicationContext();
        return instance;
    }

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    /** For tests: the next loginAuth answers with this result instead of opening the page. */
    public static void answerNextLoginWith(String resultCode, String resultDesc) {
        nextResultCode = resultCode;
        nextResultDesc = resultDesc;
    }

    public void setAuthThemeConfig(GenAuthThemeConfig config) {
        themeConfig = config;
    }

    public void setPageInListener(LoginPageInListener listener) {
        pageInListener = listener;
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        if (debugMode) {
            Log.d(TAG, "loginAuth appId=" + appId);
        }
        if (nextResultCode != null) {
            JSONObject result = new JSONObject(Map.of("resultCode", nextResultCode, "resultDesc", nextResultDesc));
            nextResultCode = null;
            listener.onGetTokenComplete(0, result);
            return;
        }
        GenAuthActivity.open(context, themeConfig, listener, pageInListener);
    }

    public void getPhoneInfo(String appId, String appKey, GenTokenListener listener) {
        String simOperator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator();
        String operatorType = "未知";
        for (List<String> operator : OPERATORS) {
            if (operator.indexOf(simOperator) > 0) {
                operatorType = operator.get(0);
            }
        }
        listener.onGetTokenComplete(0, new JSONObject(Map.of("resultCode", "103000", "operatorType", operatorType)));
    }

    public void quitAuthActivity() {
        GenAuthActivity.quit();
    }
}
