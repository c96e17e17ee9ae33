/*
 * Stand-in for the operator sign-in SDK (see GenAuthnHelper): the settings of its sign-in page,
 * read by GenAuthActivity. Setters of looks that the stand-in page does not draw only return the
 * builder.
 */
package com.cmic.gen.sdk.view;

import android.view.View;

public class GenAuthThemeConfig {
    int themeId;
    int windowWidth;
    int windowHeight;
    int windowBottom;
    View contentView;
    int numberColor;
    int numberSize;
    boolean numberBold;
    int numFieldOffsetY;
    int logBtnWidth;
    int logBtnHeight;
    int logBtnMarginLeft;
    int logBtnMarginRight;
    int logBtnOffsetY;
    String logBtnText;
    int logBtnTextColor;
    int logBtnTextSize;
    boolean logBtnTextBold;
    GenLoginClickListener loginClickListener;
    GenCheckBoxListener checkBoxListener;
    boolean privacyState;
    String privacyContent;
    String[] privacyNames;
    int privacyOffsetYB;
    int privacyMarginLeft;
    int privacyMarginRight;
    int privacyTextSize;
    int privacyTextColor;
    int privacyUrlColor;
    int clauseLayoutResID;
    String clauseBackIdName;

    public static class Builder {
        private final GenAuthThemeConfig config = new GenAuthThemeConfig();

        public Builder setThemeId(int themeId) {
            config.themeId = themeId;
            return this;
        }

        public Builder setAuthPageWindowMode(int widthDp, int heightDp) {
            config.windowWidth = widthDp;
            config.windowHeight = heightDp;
            return this;
        }

        public Builder setWindowBottom(int windowBottom) {
            config.windowBottom = windowBottom;
            return this;
        }

        public Builder setAuthContentView(View contentView) {
            config.contentView = contentView;
            return this;
        }

        public Builder setNumberColor(int color) {
            config.numberColor = color;
            return this;
        }

        public Builder setNumberSize(int sizeDp, boolean bold) {
            config.numberSize = sizeDp;
            config.numberBold = bold;
            return this;
        }

        public Builder setNumFieldOffsetY(int offsetDp) {
            config.numFieldOffsetY = offsetDp;
            return this;
        }

        public Builder setLogBtn(int widthDp, int heightDp) {
            config.logBtnWidth = widthDp;
            config.logBtnHeight = heightDp;
            return this;
        }

        public Builder setLogBtnMargin(int leftDp, int rightDp) {
            config.logBtnMarginLeft = leftDp;
            config.logBtnMarginRight = rightDp;
            return this;
        }

        public Builder setLogBtnOffsetY(int offsetDp) {
            config.logBtnOffsetY = offsetDp;
            return this;
        }

        public Builder setLogBtnText(String text, int color, int sizeDp, boolean bold) {
            config.logBtnText = text;
            config.logBtnTextColor = color;
            config.logBtnTextSize = sizeDp;
            config.logBtnTextBold = bold;
            return this;
        }

        public Builder setLogBtnClickListener(GenLoginClickListener listener) {
            config.loginClickListener = listener;
            return this;
        }

        public Builder setGenCheckBoxListener(GenCheckBoxListener listener) {
            config.checkBoxListener = listener;
            return this;
        }

        public Builder setPrivacyState(boolean checked) {
            config.privacyState = checked;
            return this;
        }

        /** The agreement text and up to four linked names, each followed by its URL. */
        public Builder setPrivacyAlignment(String content, String name1, String url1, String name2, String url2,
                                           String name3, String url3, String name4, String url4) {
            config.privacyContent = content;
            config.privacyNames = new String[]{name1, name2, name3, name4};
            return this;
        }

        public Builder setPrivacyOffsetY_B(int offsetDp) {
            config.privacyOffsetYB = offsetDp;
            return this;
        }

        public Builder setPrivacyMargin(int leftDp, int rightDp) {
            config.privacyMarginLeft = leftDp;
            config.privacyMarginRight = rightDp;
            return this;
        }

        public Builder setPrivacyText(int sizeDp, int color, int linkColor, boolean gravityCenter, boolean bold) {
            config.privacyTextSize = sizeDp;
            config.privacyTextColor = color;
            config.privacyUrlColor = linkColor;
            return this;
        }

        /** The clause page's layout and the id name of its view that closes it. */
        public Builder setClauseLayoutResID(int layoutId, String backIdName) {
            config.clauseLayoutResID = layoutId;
            config.clauseBackIdName = backIdName;
            return this;
        }

        public Builder setFitsSystemWindows(boolean fits) { return this; }
        public Builder setNavColor(int color) { return this; }
        public Builder setNavTextColor(int color) { return this; }
        public Builder setStatusBar(int color, boolean lightText) { return this; }
        public Builder setLogBtnImgPath(String path) { return this; }
        public Builder setCheckedImgPath(String path) { return this; }
        public Builder setUncheckedImgPath(String path) { return this; }
        public Builder setCheckBoxLocation(int location) { return this; }
        public Builder setCheckBoxImgPath(String checkedPath, String uncheckedPath, int widthDp, int heightDp) { return this; }
        public Builder setPrivacyBookSymbol(boolean bookSymbol) { return this; }

        public GenAuthThemeConfig build() {
            return config;
        }
    }
}
