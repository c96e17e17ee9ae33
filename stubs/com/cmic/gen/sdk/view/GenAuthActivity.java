/*
 * Stand-in for the operator sign-in SDK (see GenAuthnHelper): its sign-in page. It shows the
 * caller's content view, the device's masked number where it has one, the login button (id 17476),
 * the agreement check box and the agreement text, whose linked names open the clause page.
 */
package com.cmic.gen.sdk.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cmic.gen.sdk.auth.GenTokenListener;
import com.cmic.gen.sdk.auth.LoginPageInListener;

import org.json.JSONObject;

import java.util.Map;
import java.util.UUID;

public class GenAuthActivity extends Activity {
    public static final int LOGIN_BUTTON_ID = 17476;
    private static GenAuthThemeConfig config;
    private static GenTokenListener tokenListener;
    private static LoginPageInListener pageInListener;
    private static GenAuthActivity current;
    private CheckBox checkBox;

    public static void open(Context context, GenAuthThemeConfig theme, GenTokenListener tokens, LoginPageInListener pageIn) {
        config = theme;
        tokenListener = tokens;
        pageInListener = pageIn;
        context.startActivity(new Intent(context, GenAuthActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void quit() {
        if (current != null) {
            current.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setTheme(config.themeId);
        super.onCreate(savedInstanceState);
        current = this;
        FrameLayout root = new FrameLayout(this);
        root.addView(config.contentView);

        String number = phoneNumber();
        if (number != null && number.length() >= 7) {
            TextView numberView = new TextView(this);
            numberView.setText(number.substring(0, 3) + "****" + number.substring(number.length() - 4));
            numberView.setTextColor(config.numberColor);
            numberView.setTextSize(config.numberSize);
            numberView.setTypeface(null, config.numberBold ? Typeface.BOLD : Typeface.NORMAL);
            root.addView(numberView, at(Gravity.TOP | Gravity.CENTER_HORIZONTAL, config.numFieldOffsetY,
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        Button login = new Button(this);
        login.setId(LOGIN_BUTTON_ID);
        login.setText(config.logBtnText);
        login.setTextColor(config.logBtnTextColor);
        login.setTextSize(config.logBtnTextSize);
        login.setTypeface(null, config.logBtnTextBold ? Typeface.BOLD : Typeface.NORMAL);
        login.setOnClickListener(v -> onLoginClick());
        FrameLayout.LayoutParams loginParams = at(Gravity.TOP | Gravity.CENTER_HORIZONTAL, config.logBtnOffsetY,
                dp(config.logBtnWidth), dp(config.logBtnHeight));
        loginParams.leftMargin = dp(config.logBtnMarginLeft);
        loginParams.rightMargin = dp(config.logBtnMarginRight);
        root.addView(login, loginParams);

        LinearLayout privacy = new LinearLayout(this);
        checkBox = new CheckBox(this);
        checkBox.setChecked(config.privacyState);
        privacy.addView(checkBox);
        TextView privacyText = new TextView(this);
        privacyText.setText(agreementText());
        privacyText.setTextSize(config.privacyTextSize);
        privacyText.setTextColor(config.privacyTextColor);
        privacyText.setLinkTextColor(config.privacyUrlColor);
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        privacy.addView(privacyText);
        FrameLayout.LayoutParams privacyParams = at(Gravity.BOTTOM, 0,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        privacyParams.setMargins(dp(config.privacyMarginLeft), 0, dp(config.privacyMarginRight), dp(config.privacyOffsetYB));
        root.addView(privacy, privacyParams);
        setContentView(root);
        if (config.windowWidth > 0) {
            getWindow().setLayout(dp(config.windowWidth), dp(config.windowHeight));
            if (config.windowBottom == 1) {
                getWindow().setGravity(Gravity.BOTTOM);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        pageInListener.onLoginPageInComplete("200087", new JSONObject());
    }

    @Override
    public void onBackPressed() {
        finish();
        tokenListener.onGetTokenComplete(0, new JSONObject(Map.of("resultCode", "200020", "resultDesc", "用户取消登录")));
    }

    private void onLoginClick() {
        JSONObject json = new JSONObject();
        if (!checkBox.isChecked()) {
            config.checkBoxListener.onLoginClick(this, json);
            return;
        }
        config.loginClickListener.onLoginClickStart(this, json);
        tokenListener.onGetTokenComplete(0, new JSONObject(Map.of("resultCode", "103000", "resultDesc", "success",
                "token", UUID.randomUUID().toString())));
        config.loginClickListener.onLoginClickComplete(this, json);
    }

    private SpannableString agreementText() {
        SpannableString text = new SpannableString(config.privacyContent);
        for (String name : config.privacyNames) {
            int start = name == null ? -1 : config.privacyContent.indexOf(name);
            if (start >= 0) {
                text.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        openClause();
                    }
                }, start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }

    private void openClause() {
        Dialog clause = new Dialog(this, android.R.style.Theme_Material_Light_NoActionBar);
        clause.setContentView(config.clauseLayoutResID);
        clause.findViewById(getResources().getIdentifier(config.clauseBackIdName, "id", getPackageName()))
                .setOnClickListener(v -> clause.dismiss());
        clause.show();
    }

    private String phoneNumber() {
        try {
            return ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getLine1Number();
        } catch (SecurityException noPermission) {
            return null;
        }
    }

    private FrameLayout.LayoutParams at(int gravity, int topDp, int width, int height) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height, gravity);
        params.topMargin = dp(topDp);
        return params;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
