/*
 * Robolectric tests of TEasyLoginImpl driven through the GenAuthActivity sign-in page. Each test
 * builds a configured TEasyLoginImpl on a plain host activity and calls login. It then builds the
 * page from the intent that login started and clicks the page's views. Listener callbacks are
 * recorded as strings in events, in call order, so tests compare that list, e.g. "show" then
 * "success <token>". The SIM's MCC+MNC is faked through the TelephonyManager shadow, which picks
 * the operator. The xxhdpi qualifier fixes the density at 3, and the pixel expectations rely on
 * that.
 */
package com.lorvelia.t_easy_verify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.TextView;

import com.cmic.gen.sdk.auth.GenAuthnHelper;
import com.cmic.gen.sdk.view.GenAuthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class TEasyLoginImplTest {
    /**
     * Contains both privacy names, which is why the tip dialog is expected to carry exactly two
     * links.
     */
    private static final String AGREEMENT = "登录代表您已同意中国移动统一认证服务条款、用户协议和隐私政策";
    private final List<String> events = new ArrayList<>();
    private final TEasyLoginListener listener = new TEasyLoginListener() {
        public void onSuccess(String token) { events.add("success " + token); }
        public void onFailure(String code, String msg) { events.add(code + " " + msg); }
        public void onLoginPageShow() { events.add("show"); }
        public void onLoginPageClosed() { events.add("closed"); }
    };
    private Activity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(Activity.class).setup().get();
        // 46000 is in the 移动 list, so by default pages expect the 移动 operator label.
        sim("46000");
    }

    private void sim(String mccMnc) {
        // Sets the code on both the application's and the host's TelephonyManager, so the code
        // under test reads the same SIM through whichever context it uses.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setSimOperator(mccMnc);
        shadowOf(host.getSystemService(TelephonyManager.class)).setSimOperator(mccMnc);
    }

    private TEasyLoginImpl impl(boolean pop) {
        UIVerifyConfig config = new UIVerifyConfig();
        config.setIsPop(pop);
        config.setMainColor("1E90FF");
        config.setPrivacyContent(AGREEMENT);
        config.setPrivacyUrlNames(Arrays.asList("用户协议", "隐私政策"));
        config.setPrivacyUrls(Arrays.asList("https://localhost/user", "https://localhost/privacy"));
        config.setSwitchTxt("其他方式登录");
        config.setSwitchTxtSize(14);
        config.setPrivacyTxtSize(12);
        TEasyLoginImpl impl = new TEasyLoginImpl("appId", "appKey", config);
        impl.init(host, true);
        return impl;
    }

    private Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private ActivityController<GenAuthActivity> login(TEasyLoginImpl impl, boolean pop) {
        impl.login(host, pop, listener);
        // login is expected to have started the page with startActivity. Taking the next started
        // intent also removes it, and replaying it into a controller lets each test choose how far
        // the lifecycle runs.
        return Robolectric.buildActivity(GenAuthActivity.class, nextStarted());
    }

    private GenAuthActivity page(boolean pop) {
        return login(impl(pop), pop).setup().get();
    }

    /**
     * Depth-first search for the first CheckBox in child order, or null if there is none. The
     * agreement box on the page has no id, so it is found this way.
     */
    private static CheckBox checkBox(View view) {
        if (view instanceof CheckBox) return (CheckBox) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            CheckBox found = checkBox(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /**
     * The token must be one run of non-whitespace after "success ". The latest AlertDialog must
     * exist and no longer be showing, so a login that leaves a dialog up fails here.
     */
    private void assertLoggedIn(GenAuthActivity page) {
        assertEquals("show", events.get(0));
        assertTrue(events.get(1).matches("success \\S+"));
        assertTrue(page.isFinishing());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private void tickAndLogin(GenAuthActivity page) {
        // Ticks the box first, so the click takes the login path rather than going to the
        // agreement listener.
        checkBox(page.getWindow().getDecorView()).setChecked(true);
        page.findViewById(GenAuthActivity.LOGIN_BUTTON_ID).performClick();
    }

    @Test
    public void fullScreenLoginShowsOperatorAndSucceeds() {
        // Stops after create() so the label can be read before resume; the later assertion expects
        // resume to rewrite it.
        ActivityController<GenAuthActivity> controller = login(impl(false), false).create();
        TextView operator = controller.get().findViewById(R.id.tv_operator_type);
        assertEquals(View.VISIBLE, operator.getVisibility());
        assertEquals("中国移动认证", operator.getText().toString());

        GenAuthActivity page = controller.start().postCreate(null).resume().visible().get();
        assertEquals("中国移动统一认证", operator.getText().toString());
        tickAndLogin(page);
        assertLoggedIn(page);
    }

    @Test
    public void halfScreenLoginShowsWindowAtBottomAndSucceeds() {
        GenAuthActivity page = page(true);
        assertTrue(page.findViewById(R.id.iv_close_icon).isShown());
        WindowManager.LayoutParams window = page.getWindow().getAttributes();
        assertEquals(Gravity.BOTTOM, window.gravity);
        // Expected height in pixels is (370 dp + navigation bar dp) times density 3. With the 48
        // dp bar asserted below, that is (370 + 48) * 3 = 1254.
        assertEquals((370 + TEasyLoginImpl.getNavigationBarHeight(host)) * 3, window.height);
        tickAndLogin(page);
        assertLoggedIn(page);
    }

    @Test
    public void untickedLoginAsksForAgreementAndAgreeLogsIn() {
        GenAuthActivity page = page(false);
        page.findViewById(GenAuthActivity.LOGIN_BUTTON_ID).performClick();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof TEasyLoginTipDialog);
        // Expected width is 90% of the screen width, truncated: a 1080 px screen would give 972.
        assertEquals((int) (host.getResources().getDisplayMetrics().widthPixels * 0.9), tip.getWindow().getAttributes().width);
        TextView content = tip.findViewById(R.id.tv_content);
        assertEquals(AGREEMENT, content.getText().toString());
        assertEquals(2, ((Spanned) content.getText()).getSpans(0, AGREEMENT.length(), ClickableSpan.class).length);
        View agree = tip.findViewById(R.id.btn_agree);
        // mainColor "1E90FF" is expected to reach the agree button's background as the opaque
        // colour #1E90FF.
        assertEquals(Color.parseColor("#1E90FF"), ((GradientDrawable) agree.getBackground()).getColor().getDefaultColor());

        agree.performClick();
        assertFalse(tip.isShowing());
        assertTrue(checkBox(page.getWindow().getDecorView()).isChecked());
        assertLoggedIn(page);
    }

    @Test
    public void cancelOrCloseOnlyDismissTheTip() {
        GenAuthActivity page = page(false);
        // Each pass reopens the tip by clicking login with the box unticked, then dismisses it:
        // first with cancel, then with the close icon.
        for (int button : new int[]{R.id.btn_cancel, R.id.iv_close}) {
            page.findViewById(GenAuthActivity.LOGIN_BUTTON_ID).performClick();
            Dialog tip = ShadowDialog.getLatestDialog();
            tip.findViewById(button).performClick();
            assertFalse(tip.isShowing());
        }
        assertFalse(checkBox(page.getWindow().getDecorView()).isChecked());
        assertFalse(page.isFinishing());
        assertEquals(List.of("show"), events);
    }

    @Test
    public void switchTextClosesPageWithSwitchFailure() {
        GenAuthActivity page = page(false);
        page.findViewById(R.id.tv_switch_type).performClick();
        assertTrue(page.isFinishing());
        assertEquals(List.of("show", "-888 switchSmsLogin"), events);
    }

    @Test
    public void closeIconsAndBackKeyCloseThePage() {
        GenAuthActivity pop = page(true);
        pop.findViewById(R.id.iv_close_icon).performClick();
        assertTrue(pop.isFinishing());
        GenAuthActivity full = page(false);
        full.findViewById(R.id.full_iv_back).performClick();
        assertTrue(full.isFinishing());
        GenAuthActivity back = page(false);
        back.onBackPressed();
        assertTrue(back.isFinishing());
        // Closing by the icon or the back arrow is expected to report failure -889. The back key,
        // which makes the page itself send result 200020, is expected to report closed instead.
        assertEquals(List.of("show", "-889 easyLoginClose", "show", "-889 easyLoginClose", "show", "closed"), events);
    }

    @Test
    public void loginBeforeInitFailsWithoutPage() {
        new TEasyLoginImpl("appId", "appKey", new UIVerifyConfig()).login(host, false, listener);
        assertEquals(List.of("-1 一键登录SDK初始化失败"), events);
        assertNull(nextStarted());
    }

    @Test
    public void prePhoneOperatorIsUsedByTheNextLogin() {
        // The operator is fetched while the SIM reads 46001 (联通), and then the SIM changes. A
        // label still reading 中国联通认证 means login reused the value cached by prePhone instead of
        // asking again.
        sim("46001");
        TEasyLoginImpl impl = impl(false);
        impl.prePhone();
        sim("46000");
        TextView operator = login(impl, false).create().get().findViewById(R.id.tv_operator_type);
        assertEquals("中国联通认证", operator.getText().toString());
    }

    @Test
    public void operatorLabelFollowsTheSimAndHidesWhenUnknown() {
        sim("46011");
        TextView operator = login(impl(false), false).create().get().findViewById(R.id.tv_operator_type);
        assertEquals("中国电信认证", operator.getText().toString());
        // 31026 is in none of the operator lists, so the operator is unknown and the label is
        // expected to be GONE.
        sim("31026");
        operator = login(impl(false), false).create().get().findViewById(R.id.tv_operator_type);
        assertEquals(View.GONE, operator.getVisibility());
    }

    @Test
    public void navigationBarHeightIsInDp() {
        // 48 is in dp, not the 144 px it spans at density 3.
        assertEquals(48, TEasyLoginImpl.getNavigationBarHeight(host));
    }

    @Test
    public void sdkErrorCodesReachTheListener() {
        TEasyLoginImpl impl = impl(false);
        // Each answerNextLoginWith makes the next login answer at once with that result instead of
        // opening the page. The expected events show 200024 reported as -1 with its message, while
        // 200010 passes through unchanged.
        GenAuthnHelper.answerNextLoginWith("200024", "no network");
        impl.login(host, false, listener);
        GenAuthnHelper.answerNextLoginWith("200010", "no SIM");
        impl.login(host, false, listener);
        assertEquals(List.of("-1 no network", "200010 no SIM"), events);
        assertNull(nextStarted());
    }
}
