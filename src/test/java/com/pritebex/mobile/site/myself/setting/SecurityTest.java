/*
 * Walks the two account-security flows from the settings screen. Both flows share one code step,
 * then open a second step for a result, submit, and finish back through the first step.
 * openSecurity reaches the security screen through the settings row. passCodeStep enforces
 * send-before-confirm and rejects a wrong code. nextForResult and finishesWith200 check the launch
 * between steps and the result handed back. The password flow applies its length and repeat rules
 * before any request; the phone flow checks the new number when its field loses focus, before a
 * code is sent to it.
 */
package com.pritebex.mobile.site.myself.setting;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.myself.setting.security.ChangeLoginPwd.ChangeLoginPwdStepOneActivity;
import com.pritebex.mobile.site.myself.setting.security.ChangeLoginPwd.ChangeLoginPwdStepTwoActivity;
import com.pritebex.mobile.site.myself.setting.security.ChangePhone.ChangePhoneStepOneActivity;
import com.pritebex.mobile.site.myself.setting.security.ChangePhone.ChangePhoneStepTwoActivity;
import com.pritebex.mobile.site.myself.setting.security.SecurityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Settings → account security: change the login password, change the bound phone. */
public class SecurityTest extends AppTestCase {

    /**
     * Builds settings fresh each time and follows its security row, so each test also checks that
     * this row starts SecurityActivity.
     */
    private SecurityActivity openSecurity() {
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
        tap(settings.findViewById(R.id.rl_security));
        return next(settings, SecurityActivity.class);
    }

    /** Step one: the bound phone from accountSafe!init gets the code; a wrong code is refused. */
    private static void passCodeStep(final Activity stepOne) {
        // The bound phone arrives from accountSafe!init after the screen opens; waiting for it
        // means the send-code tap below has a number to send.
        waitFor(() -> text(stepOne, R.id.tv_phone).equals("13812345678"));
        ((EditText) stepOne.findViewById(R.id.et_yanzhengma)).setText("123456");
        tap(stepOne.findViewById(R.id.tv_comfirm));
        // Six typed digits are still refused while no code has been sent.
        assertEquals("请先发送验证码", ShadowToast.getTextOfLatestToast());
        // Clearing the toast record means the wait below can only pass on a toast raised after the
        // send tap.
        ShadowToast.reset();
        tap(stepOne.findViewById(R.id.tv_yanzhengma));
        Map<String, String> sent = waitForRequest("appNotIntercept/registerApp!sendCode1.do");
        assertEquals("13812345678", sent.get("tel"));
        assertEquals("stub-token-3", sent.get("token"));
        // The current bound number goes out with checkType 1; the send to the new number in
        // changesBoundPhone uses 0.
        assertEquals("1", sent.get("checkType"));
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) stepOne.findViewById(R.id.et_yanzhengma)).setText("654321");
        tap(stepOne.findViewById(R.id.tv_comfirm));
        // A different code is refused on the same screen. The final tap with the accepted code is
        // what starts step two, which the caller picks up with nextForResult.
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        ((EditText) stepOne.findViewById(R.id.et_yanzhengma)).setText("123456");
        tap(stepOne.findViewById(R.id.tv_comfirm));
    }

    /**
     * Takes the next activity started for a result and checks its class by name. It builds that
     * activity from the very intent recorded, so extras passed by step one reach step two.
     * Robolectric removes the entry it returns, so each call sees a newer start.
     */
    private static <T extends Activity> T nextForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = shadowOf(from).getNextStartedActivityForResult();
        assertEquals(type.getName(), started.intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, started.intent).setup().get();
    }

    /**
     * The step must finish with result code 200. deliver then hands that result to the previous
     * step, which must finish in turn, so both screens close together.
     */
    private static void finishesWith200(final Activity step, Activity previous) {
        waitFor(() -> step.isFinishing());
        assertEquals(200, shadowOf(step).getResultCode());
        deliver(previous, step);
        assertTrue(previous.isFinishing());
    }

    @Test
    public void changesLoginPassword() {
        String ticket = login();
        SecurityActivity security = openSecurity();
        tap(security.findViewById(R.id.rl_login));
        ChangeLoginPwdStepOneActivity one = next(security, ChangeLoginPwdStepOneActivity.class);
        // The first step loads the bound phone with the login ticket; passCodeStep waits for that
        // number.
        assertEquals(ticket, waitForRequest("app/accountSafe!init.do").get("ticket"));
        passCodeStep(one);
        ChangeLoginPwdStepTwoActivity two = nextForResult(one, ChangeLoginPwdStepTwoActivity.class);
        EditText pwd = (EditText) two.findViewById(R.id.et_pwd);
        EditText repeat = (EditText) two.findViewById(R.id.et_pwd_repet);
        pwd.setText("abc12");
        repeat.setText("abc12");
        tap(two.findViewById(R.id.tv_comfirm));
        // Five characters are below the six-character minimum the toast states.
        assertEquals("密码长度为6-15位", ShadowToast.getTextOfLatestToast());
        pwd.setText("abc12345");
        // Same length, last two digits swapped, so only the repeat check can refuse this pair.
        repeat.setText("abc12354");
        tap(two.findViewById(R.id.tv_comfirm));
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        // Neither refusal may reach the server.
        assertNull(StubServer.lastRequest("app/accountSafe!updatePassWord.do"));
        repeat.setText("abc12345");
        tap(two.findViewById(R.id.tv_comfirm));
        Map<String, String> sent = waitForRequest("app/accountSafe!updatePassWord.do");
        // The server receives CommentMethod.md5 of the typed password, not the typed text.
        assertEquals(CommentMethod.md5("abc12345"), sent.get("password"));
        assertEquals(ticket, sent.get("ticket"));
        finishesWith200(two, one);
        // The success toast is already showing once both steps have finished.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changesBoundPhone() {
        String ticket = login();
        SecurityActivity security = openSecurity();
        tap(security.findViewById(R.id.rl_phone));
        ChangePhoneStepOneActivity one = next(security, ChangePhoneStepOneActivity.class);
        passCodeStep(one);
        ChangePhoneStepTwoActivity two = nextForResult(one, ChangePhoneStepTwoActivity.class);
        // Step two requests a token when it opens and shows the shared loading HUD until the
        // answer comes; the test waits for both before typing.
        waitForRequest("appNotIntercept/registerApp!initToken.do");
        waitFor(() -> !BaseActivity.loading.isShowing());
        EditText phone = (EditText) two.findViewById(R.id.et_phoneNum);
        phone.setText("1398765");
        // The number is checked when the field loses focus. The listener is called directly
        // because nothing else moves focus in this test. Seven digits are refused.
        phone.getOnFocusChangeListener().onFocusChange(phone, false);
        assertEquals("请输入合法手机号", ShadowToast.getTextOfLatestToast());
        phone.setText("13987654321");
        phone.getOnFocusChangeListener().onFocusChange(phone, false);
        // Clearing recorded requests and toasts makes the waits below see only the send to the new
        // number, not the step-one send of the same endpoint.
        StubServer.reset();
        ShadowToast.reset();
        tap(two.findViewById(R.id.tv_yanzhengma));
        Map<String, String> sent = waitForRequest("appNotIntercept/registerApp!sendCode1.do");
        assertEquals("13987654321", sent.get("tel"));
        assertEquals("stub-token-1", sent.get("token"));
        // The new number goes out with checkType 0, unlike the 1 used for the bound number in
        // passCodeStep.
        assertEquals("0", sent.get("checkType"));
        waitFor(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) two.findViewById(R.id.et_yanzhengma)).setText("123456");
        tap(two.findViewById(R.id.tv_comfirm));
        // Confirming with the accepted code saves the new phone with the login ticket.
        sent = waitForRequest("app/accountSafe!updatePhone.do");
        assertEquals("13987654321", sent.get("phone"));
        assertEquals(ticket, sent.get("ticket"));
        finishesWith200(two, one);
    }
}
