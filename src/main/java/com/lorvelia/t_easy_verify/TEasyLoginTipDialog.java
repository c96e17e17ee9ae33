/*
 * Shown when login is tapped with the agreement unchecked, it copies the text of the given consent
 * TextView into its own view with clickable links. Agree hands the dialog to IOnEasyLoginListener,
 * which dismisses it and goes on with login; Cancel and the close icon only dismiss it. The Agree
 * button can take a custom fill colour from mainColor.
 */
package com.lorvelia.t_easy_verify;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 一键登录勾选提示
 */
public class TEasyLoginTipDialog extends Dialog {
    private final String TAG = TEasyLoginTipDialog.class.getName();
    private TextView linkTextView;
    private String mainColor;
    private final IOnEasyLoginListener onEasyLoginListener;
    private final List<String> privacyArray = new ArrayList<>();

    /**
     * Only stores its arguments; the views are built later in onCreate through initView.
     */
    public TEasyLoginTipDialog(Context context, TextView linkTextView, IOnEasyLoginListener listener, String mainColor) {
        super(context, R.style.dialog_case_detail_feedback);
        this.linkTextView = linkTextView;
        this.mainColor = mainColor;
        this.onEasyLoginListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.dialog_easy_login_check_tips);
        setCanceledOnTouchOutside(false);

        //  设置窗口属性
        int width = (int) (Utils.screenWidth(getContext(), true) * 0.9);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        //协议内容
        TextView tv_content = findViewById(R.id.tv_content);
        // Copying getText keeps the link spans, and LinkMovementMethod makes them clickable.
        tv_content.setText(linkTextView.getText());
        tv_content.setLinksClickable(true);
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());

        Button btn_agree = findViewById(R.id.btn_agree);
        // mainColor is hex without '#', e.g. "FFC107" becomes "#FFC107"; the cast needs the button
        // background to be a GradientDrawable.
        if (mainColor != null) {
            GradientDrawable bgDrawable = (GradientDrawable) btn_agree.getBackground();
            bgDrawable.setColor(Color.parseColor("#" + mainColor));
        }

        //同意协议
        btn_agree.setOnClickListener(v -> {
            // With no listener, Agree does nothing and the dialog stays open.
            if (onEasyLoginListener != null) {
                onEasyLoginListener.onAgreeClicked(this);
            }
        });
        //拒绝协议
        findViewById(R.id.btn_cancel).setOnClickListener(v -> dismiss());

        //关闭
        findViewById(R.id.iv_close).setOnClickListener(v -> dismiss());

    }
}
