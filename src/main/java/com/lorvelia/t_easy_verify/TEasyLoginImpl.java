/*
 * Drives a one-tap phone-number login through the cmic GenAuthnHelper SDK. init obtains the helper
 * and sets up MyActivityManager, and it must run before login, which otherwise reports failure at
 * once. login registers a page-in listener, builds the auth-page theme in buildUI, then starts
 * loginAuth with a token listener that maps SDK result codes onto TEasyLoginListener callbacks.
 * The operator name is cached in operatorType, which Utils, prePhone or text parsed from the shown
 * page can fill. The custom view's switch and close buttons feed made-up results into that same
 * token listener, and login clicks keep a loading AlertDialog open until the SDK reports
 * completion.
 */
package com.lorvelia.t_easy_verify;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.view.GenAuthThemeConfig;
import com.cmic.gen.sdk.view.GenLoginClickListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TEasyLoginImpl {

    /**
     * Set only by init; login checks it for null, while prePhone and the listeners assume it is
     * set.
     */
    private GenAuthnHelper authnHelper;
    final private String appId;
    final private String appKey;
    /**
     * Cached operator name, null until getOperatorType, prePhone or the page-in parse fills it;
     * later sources overwrite earlier ones.
     */
    private String operatorType;
    /**
     * Label in the full-screen custom view, kept so the page-in parse can replace its text; stays
     * null in pop mode or when the operator is unknown.
     */
    private TextView operatorTypeTV;
    private final int MAX_RETRY = 3;
    private final String TAG = "EasyLoginImpl";
    UIVerifyConfig config;
    /**
     * Loading dialog shared by showLoading and onLoginClickComplete; it is set back to null after
     * dismissal so the next click builds a new one.
     */
    AlertDialog alertDialog;

    public TEasyLoginImpl(String appId, String appKey, UIVerifyConfig mUIConfig) {
        this.appId = appId;
        this.appKey = appKey;
        this.config = mUIConfig;
    }

    /**
     * Calls Utils only while the cache is empty; after that it returns whatever operatorType
     * holds.
     */
    private String getOperatorType(Context mActivity) {
        if (operatorType == null) {
            operatorType = Utils.getOperatorType(mActivity);
        }
        return operatorType;
    }

    public void init(Context context, boolean isDebugMode) {
        authnHelper = GenAuthnHelper.getInstance(context);
        GenAuthnHelper.setDebugMode(isDebugMode);
        MyActivityManager.getInstance().init(context);
    }


    /**
     * Both the page-in listener and the theme are installed before loginAuth, so they apply to the
     * page that call opens; buildUI gets the same tokenListener so the custom buttons report
     * through it.
     */
    public void login(Context context, boolean isHalfDialog, TEasyLoginListener mLoginListener) {
        if (authnHelper == null) {
            mLoginListener.onFailure("-1", "一键登录SDK初始化失败");
            return;
        }
        authnHelper.setPageInListener((code, json) -> {
            if (code.equals("200087")) {
                Log.d("initEasySDK", "page in---------------");
                mLoginListener.onLoginPageShow();
                //从协议文案中解析运营商名称
                Activity activity = MyActivityManager.getInstance().getCurrentActivity();
                if (activity != null) {
                    try {
                        View decorView = activity.getWindow().getDecorView();
                        List<View> allView = getAllChildViews(decorView);
                        for (int i = 0; i < allView.size(); i++) {
                            View v = allView.get(i);
                            if (v instanceof TextView) {
                                TextView textView = (TextView) v;
                                String name = textView.getText().toString();
                                // Parses the consent line: remove the phrase, keep the text before
                                // the first "、", then strip "服务协议" and "服务条款"; e.g.
                                // "登录代表您已同意X认证服务条款、Y" gives "X认证". The loop keeps going, so the
                                // last matching TextView wins.
                                if (name.indexOf("登录代表您已同意") != -1) {
                                    operatorType = name.replace("登录代表您已同意", "")
                                            .split("、")[0].replace("服务协议", "").replace("服务条款", "");
                                    if (operatorTypeTV != null) operatorTypeTV.setText(operatorType);
                                }
                            }
                        }
                    } catch (Exception ex) {
                        // Any failure while walking the page is only logged; operatorType keeps
                        // its earlier value.
                        Log.e("EasyOneLoginUi", "initLoginViews Exception: " + ex.getLocalizedMessage());
                    }
                } else {
                    Log.d("initEasySDK===1", "activity error");
                }
            }
        });
        GenTokenListener tokenListener = (requestCode, result) -> {
            if (result == null) {
                mLoginListener.onFailure("-1", "登录授权失败，中国" + operatorType + "没有返回任何数据");
                return;
            }
            Log.w(TAG, "onGetTokenComplete requestCode:" + requestCode + " json" + result);
            // optInt gives 0 when resultCode is missing and also parses numeric strings, so the
            // string "-888" from the switch button becomes -888 and falls to the default branch.
            int code = result.optInt("resultCode");
            switch (code) {
                case 103000:  //成功
                    // The token is handed over before the auth page is closed.
                    mLoginListener.onSuccess(result.optString("token"));
                    authnHelper.quitAuthActivity();
                    break;
                case 200024:
                case 200027:
                    authnHelper.quitAuthActivity();
                    mLoginListener.onFailure("-1", result.optString("resultDesc"));
                    break;
                case 200020:
                    // Only the listener is told; the SDK page is not quit here.
                    mLoginListener.onLoginPageClosed();
                    break;
                default:
                    authnHelper.quitAuthActivity();
                    // Unlisted codes pass through as strings, e.g. -889 becomes onFailure("-889",
                    // "easyLoginClose").
                    mLoginListener.onFailure(String.valueOf(code), result.optString("resultDesc"));
            }
        };
        buildUI(context, isHalfDialog, tokenListener);
        authnHelper.loginAuth(appId, appKey, tokenListener);
    }


    /**
     * Asynchronously overwrites operatorType with the operatorType field of the phone-info result.
     */
    public void prePhone() {
        authnHelper.getPhoneInfo(appId, appKey, (requestCode, result) ->
                operatorType = result.optString("operatorType"));
    }

    private void buildUI(Context mActivity, boolean isHalfDialog, GenTokenListener tokenListener) {

        int width = Utils.screenWidth(mActivity);

        // Height keeps the 184:670 ratio to the screen width; multiplying before dividing avoids
        // integer truncation to zero, e.g. width 1080 gives 198720 / 670 = 296.
        int logBtnHeight = 184 * width / 670;

        int layoutId = R.layout.layout_easy_login_clause;
        // From API 35 a separate clause layout is used; both register the back view under the same
        // name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            layoutId = R.layout.layout_easy_35_login_clause;
        }
        GenAuthThemeConfig.Builder builder = new GenAuthThemeConfig.Builder()
                .setFitsSystemWindows(true)
                .setClauseLayoutResID(layoutId, "iv_back_clause")
                .setAuthContentView(buildCustomView(mActivity, config, tokenListener))
                .setNavColor(Color.WHITE)
                .setNavTextColor(Color.BLACK)
                .setNumberColor(config.getPhoneTxtColor())
                .setNumberSize(isHalfDialog ? 28 : 24, config.isPhoneTxtBold())
                .setLogBtn(width, logBtnHeight)
                .setLogBtnMargin(config.getBtnMarginLeft(), config.getBtnMarginRight())
                .setLogBtnText(isHalfDialog ? "一键登录" : "本机号码一键登录", Color.BLACK, 16, false)
                .setLogBtnImgPath(config.getBtnResPath())
                .setLogBtnClickListener(genLoginClickListener)
                .setCheckedImgPath(config.getCheckIcon())
                .setUncheckedImgPath(config.getUncheckIcon())
                .setCheckBoxLocation(config.getCheckGravity())
                .setCheckBoxImgPath(config.getCheckIcon(), config.getUncheckIcon(), config.getCheckWidth(), config.getCheckHeight())
                .setGenCheckBoxListener((context, json) -> {
                    // Called when login is tapped with the agreement unchecked; it finds the
                    // consent TextView (last match wins) so the tip dialog can show its text.
                    TextView tvTips = null;
                    if (context instanceof Activity) {
                        Activity activity = (Activity) context;
                        try {
                            View decorView = activity.getWindow().getDecorView();
                            List<View> allView = getAllChildViews(decorView);
                            for (int i = 0; i < allView.size(); i++) {
                                View v = allView.get(i);
                                if (v instanceof TextView) {
                                    TextView textView = (TextView) v;
                                    String name = textView.getText().toString();
                                    if (name.indexOf("登录代表您已同意") != -1) {
                                        tvTips = textView;
                                    }
                                }
                            }
                        } catch (Exception ex) {
                            Log.e("EasyOneLoginUi", "initLoginViews Exception: " + ex.getLocalizedMessage());
                        }
                    }

                    // On agree: the checkbox is ticked first, then the dialog closes, then the
                    // login button is clicked, so that click runs with the agreement already
                    // accepted.
                    new TEasyLoginTipDialog(context, tvTips, loginDialog -> {
                        Log.d("onAgreeClicked", "=========");
                        agreeProtocol(context);
                        loginDialog.dismiss();
                        loginAuth(context);
                    }, config.getMainColor()).show();
                })
                .setPrivacyState(false)
                .setPrivacyBookSymbol(false)
                .setPrivacyAlignment(config.getPrivacyContent(), config.getPrivacyUrlName(0), config.getPrivacyUrl(0),
                        config.getPrivacyUrlName(1), config.getPrivacyUrl(1),
                        config.getPrivacyUrlName(2), config.getPrivacyUrl(2),
                        config.getPrivacyUrlName(3), config.getPrivacyUrl(3))
                .setPrivacyOffsetY_B(10)
                .setPrivacyMargin(25, 25)
                .setPrivacyText(config.getPrivacyTxtSize(), config.getPrivacyTxtColor(), config.getPrivacyUrlColor(), false, false);

        // Half-screen mode: the window height is the navigation-bar height in dp plus 370, with
        // the number at 147 and the button 24 below it at 171. Full screen puts them at 340 and
        // 380.
        if (isHalfDialog) {
            int logoOffsetY = 0;
            // 屏幕宽度
            builder.setAuthPageWindowMode(width, logoOffsetY + getNavigationBarHeight(mActivity) + 370)
                    .setStatusBar(Color.BLACK, false)
                    .setThemeId(R.style.pop_easy_login)
                    .setWindowBottom(1)
                    .setNumFieldOffsetY(logoOffsetY + 84 + 63)
                    .setLogBtnOffsetY(logoOffsetY + 84 + 63 + 24);
        } else {
            int logoOffsetY = 0;
            builder.setThemeId(R.style.full_easy_login)
                    .setStatusBar(Color.WHITE, true)
                    .setNumFieldOffsetY(logoOffsetY + 340)
                    .setLogBtnOffsetY(logoOffsetY + 340 + 40);
        }
        authnHelper.setAuthThemeConfig(builder.build());
    }

    /**
     * Returns the height in dp, not pixels: e.g. 126 px at density 3.0 gives 42; 0 when the system
     * dimen is absent.
     */
    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            return Math.round(
                    resources.getDimensionPixelSize(resourceId) / resources.getDisplayMetrics().density);
        }
        return 0;
    }

    /**
     * 同意协议
     */
    private void agreeProtocol(Context context) {
        // Walks every view and ticks the last CheckBox found; a non-Activity context or a page
        // with no CheckBox leaves things unchanged.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            CheckBox checkBox = null;
            try {
                View decorView = activity.getWindow().getDecorView();
                List<View> allView = getAllChildViews(decorView);
                for (int i = 0; i < allView.size(); i++) {
                    View v = allView.get(i);
                    Log.d("subViewInfo===", decorView + "===id=====" + decorView.getId() + "==allview==" + allView);
                    if (v instanceof CheckBox) {
                        checkBox = (CheckBox) v;
                    }
                }
            } catch (Exception ex) {
                Log.e("EasyOneLoginUi", "initLoginViews Exception: " + ex.getLocalizedMessage());
            }
            if (checkBox != null) {
                checkBox.setChecked(true);
            }
        }
    }

    /**
     * sdk登录
     */
    private void loginAuth(Context context) {
        // Finds the SDK login button by the fixed id 17476 in the decor view and clicks it in
        // code; nothing happens for a non-Activity context.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            View decorView = activity.getWindow().getDecorView();
            View loginBtn = decorView.findViewById(17476);
            loginBtn.callOnClick();
        }
    }

    /**
     * Depth-first, parent before children, without the root itself; a view that is not a ViewGroup
     * yields an empty list.
     */
    private List<View> getAllChildViews(View view) {
        List<View> allChildren = new ArrayList<>();
        if (view instanceof ViewGroup) {
            ViewGroup vp = (ViewGroup) view;
            for (int i = 0; i < vp.getChildCount(); i++) {
                View viewChild = vp.getChildAt(i);
                allChildren.add(viewChild);
                allChildren.addAll(getAllChildViews(viewChild));
            }
        }
        return allChildren;
    }

    /**
     * Start opens the loading dialog and complete dismisses it, so the two calls are expected in
     * that order.
     */
    GenLoginClickListener genLoginClickListener = new GenLoginClickListener() {
        @Override
        public void onLoginClickStart(Context context, JSONObject jsonObject) {
            showLoading(context);
            System.err.println("---------------start:" + jsonObject);
        }

        @Override
        public void onLoginClickComplete(Context context, JSONObject jsonObject) {
            alertDialog.dismiss();
            alertDialog = null;
            System.err.println("---------------end:" + jsonObject);
        }
    };

    /**
     * getIsPop chooses the half or full layout here and also picks which close view is used below.
     */
    private View buildCustomView(Context mActivity, UIVerifyConfig config, GenTokenListener tokenListener) {
        View view;
        if (config.getIsPop()) {
            view = View.inflate(mActivity, R.layout.layout_custom, null);
        } else {
            view = View.inflate(mActivity, R.layout.layout_full_custom, null);
        }

        // Makes sure the operator is cached before deciding on the label.
        if (operatorType == null) getOperatorType(mActivity);

        //运营商认证
        if (!config.getIsPop() && operatorType != null && operatorType.indexOf("未知") == -1) {
            TextView tvOperator = view.findViewById(R.id.tv_operator_type);
            operatorTypeTV = tvOperator;
            if (operatorType.indexOf("认证") != -1) {
                tvOperator.setText(operatorType);
            } else {
                tvOperator.setText("中国" + operatorType + "认证");
            }
            tvOperator.setVisibility(View.VISIBLE);
        }

        //切换其他登录方式
        TextView smsTV = view.findViewById(R.id.tv_switch_type);
        smsTV.setText(config.getSwitchTxt());
        smsTV.setTextColor(config.getSwitchTxtColor());
        smsTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, config.getSwitchTxtSize());
        // Leaves the auth page and reports resultCode "-888" through tokenListener, which ends in
        // onFailure("-888", "switchSmsLogin").
        smsTV.setOnClickListener(v -> {
            Log.d("smsClick", "======");
            authnHelper.quitAuthActivity();
            JSONObject obj = new JSONObject();
            try {
                obj.put("resultCode", "-888");
                obj.put("resultDesc", "switchSmsLogin");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tokenListener.onGetTokenComplete(-1, obj);
        });

        //关闭弹窗
        ImageView ivClose;
        if (config.getIsPop()) {
            ivClose = view.findViewById(R.id.iv_close_icon);
        } else {
            ivClose = view.findViewById(R.id.full_iv_back);
        }

        // Close reports "-889", so the caller gets onFailure rather than onLoginPageClosed, which
        // is reached only for 200020.
        ivClose.setOnClickListener(v -> {
            Log.d("closeClick", "======");
            authnHelper.quitAuthActivity();
            JSONObject obj = new JSONObject();
            try {
                obj.put("resultCode", "-889");
                obj.put("resultDesc", "easyLoginClose");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            tokenListener.onGetTokenComplete(-1, obj);
        });

        return view;
    }

    /**
     * Rounds to the nearest pixel, e.g. 10 dp at density 2.75 gives 27.5, then 28.
     */
    private static int dpToPx(int dp, Context mActivity) {
        float density = mActivity.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }


    /**
     * The null check stops repeated start callbacks from stacking dialogs. The progress drawable
     * is tinted white with MULTIPLY, and the content is set after show().
     */
    private void showLoading(Context mActivity) {
        if (alertDialog == null) {
            alertDialog = new AlertDialog.Builder(mActivity, R.style.dialog_case_detail_feedback).create();
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.show();
            View pdLoading = LayoutInflater.from(mActivity).inflate(R.layout.dialog_loading, null);
            List<View> allView = getAllChildViews(pdLoading);
            for (int i = 0; i < allView.size(); i++) {
                View v = allView.get(i);
                if (v instanceof ProgressBar) {
                    ProgressBar pd = (ProgressBar) v;
                    Drawable drawable = pd.getIndeterminateDrawable();
                    drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.MULTIPLY);
                }
            }
            alertDialog.setContentView(pdLoading);
        }
    }
}
