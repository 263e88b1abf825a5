/*
 * Drives the forgotten-password flow end to end against the stub server, from the login screen's
 * link through ResetPwdActivity and ResetPwdNextActivity. Each screen is reached with next() and
 * each finished screen's result is handed back to its caller with deliver(), innermost first.
 * Every server step is checked twice: through the parameters the request carried (waitForRequest),
 * then through the toast or screen change its answer causes.
 */
package com.pritebex.mobile.site.extra;

import android.content.Intent;
import android.widget.EditText;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ResetPwdTest extends AppTestCase {

    /** "忘记密码" on the login screen: phone + SMS code, then the new password goes out as md5; the login screen stays. */
    @Test
    public void resetsPasswordWithSmsCode() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        login.findViewById(R.id.tv_forget_pwd).performClick();
        final ResetPwdActivity reset = next(login, ResetPwdActivity.class);
        // The SMS button depends on the token from initToken, so the test waits for that request
        // and then for the loading HUD to close before it touches the form.
        waitForRequest("appNotIntercept/registerApp!initToken.do");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !BaseActivity.loading.isShowing(); // the token has arrived
            }
        });
        // With the token in but no phone number typed yet, the code button stays disabled; typing
        // the number is what lets the click below go through.
        assertFalse(reset.findViewById(R.id.tv_yanzhengma).isEnabled());
        ((EditText) reset.findViewById(R.id.et_phoneNum)).setText("13800000000");
        reset.findViewById(R.id.tv_yanzhengma).performClick();
        Map<String, String> sent = waitForRequest("appNotIntercept/registerApp!sendCode1.do");
        assertEquals("13800000000", sent.get("tel"));
        // The token sent with the SMS request is the one the stub server handed out from
        // initToken, so it shows the two requests are chained.
        assertEquals("stub-token-1", sent.get("token"));
        assertEquals("1", sent.get("checkType"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "发送成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        ((EditText) reset.findViewById(R.id.et_yanzhengma)).setText("654321");
        // A wrong code is rejected before anything is sent: the toast is checked right after the
        // click, and no nextWhenResetPassword request is recorded.
        reset.findViewById(R.id.tv_comfirm).performClick();
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        assertNull(StubServer.lastRequest("appNotIntercept/registerApp!nextWhenResetPassword.do"));
        ((EditText) reset.findViewById(R.id.et_yanzhengma)).setText("123456");
        reset.findViewById(R.id.tv_comfirm).performClick();
        // Only the matching code sends the step request; the screen change follows its answer,
        // hence the wait for a started activity below.
        assertEquals("13800000000", waitForRequest("appNotIntercept/registerApp!nextWhenResetPassword.do").get("telphone"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(reset).peekNextStartedActivity() != null;
            }
        });

        final ResetPwdNextActivity next = next(reset, ResetPwdNextActivity.class);
        // The phone number typed on the first screen is carried over as the login name of the
        // second screen.
        assertEquals("13800000000", text(next, R.id.tv_loginName));
        ((EditText) next.findViewById(R.id.et_pwd)).setText("newpass1");
        ((EditText) next.findViewById(R.id.et_pwd_repet)).setText("newpass2");
        next.findViewById(R.id.tv_comfirm).performClick();
        // Mismatched entries stop at a toast; the reset request is only sent once both fields
        // agree.
        assertEquals("两次密码输入不一致", ShadowToast.getTextOfLatestToast());
        ((EditText) next.findViewById(R.id.et_pwd_repet)).setText("newpass1");
        next.findViewById(R.id.tv_comfirm).performClick();
        sent = waitForRequest("appNotIntercept/registerApp!resetPassword.do");
        assertEquals("13800000000", sent.get("telphone"));
        // The password is never sent as typed: the request carries CommentMethod.md5 of it.
        assertEquals(CommentMethod.md5("newpass1"), sent.get("password"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return next.isFinishing();
            }
        });
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Results travel back one screen at a time: the next screen's result finishes
        // ResetPwdActivity with MainActivity.RESET, and that result reaches LoginActivity, which
        // stays open.
        deliver(reset, next);
        assertTrue(reset.isFinishing());
        assertEquals(MainActivity.RESET, shadowOf(reset).getResultCode());
        deliver(login, reset);
        assertFalse(login.isFinishing()); // back on the login screen, to log in with the new password
    }
}
