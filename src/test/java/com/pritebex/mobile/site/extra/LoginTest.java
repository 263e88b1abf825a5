/*
 * Drives LoginActivity through Robolectric. type fills the phone and password fields, which also
 * switches the login button on or off. A tap sends the login request to StubServer. Success stores
 * the ticket and finishes with MainActivity.LOGIN. A refusal from the server shows its message,
 * stores nothing and keeps the screen open.
 */
package com.pritebex.mobile.site.extra;

import android.content.Intent;
import android.widget.EditText;

import com.igexin.sdk.PushManager;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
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

public class LoginTest extends AppTestCase {

    /**
     * A bare Intent with no extras, so the tests see the screen as its callers open it.
     */
    private static LoginActivity open() {
        // as MainActivity's tabs, the car detail page and the lists open it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Setting the text fires the fields' change handling, so the button state can be checked right
     * after each call.
     */
    private static void type(LoginActivity login, String phone, String password) {
        ((EditText) login.findViewById(R.id.et_phoneNum)).setText(phone);
        ((EditText) login.findViewById(R.id.et_pwd)).setText(password);
    }

    /** Phone and password log in: the password goes out as md5, the ticket is kept, the caller gets LOGIN. */
    @Test
    public void logsInAndKeepsTicket() {
        final LoginActivity login = open();
        type(login, "13800000000", "secret1");
        login.findViewById(R.id.tv_login).performClick();
        Map<String, String> sent = waitForRequest("app/appLogin!doLogin.do");
        assertEquals("13800000000", sent.get("userName"));
        // The password never leaves as typed: the request carries CommentMethod.md5 of it.
        assertEquals(CommentMethod.md5("secret1"), sent.get("password"));
        // The push client id comes from the same PushManager instance the activity uses.
        assertEquals(PushManager.getInstance().getClientid(login), sent.get("clientId"));
        assertEquals("android", sent.get("platform"));
        assertEquals("1", sent.get("appType"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return login.isFinishing();
            }
        });
        // The ticket from the stub's reply is kept where CommentMethod.getTicket reads it.
        assertEquals("stub-ticket-1", CommentMethod.getTicket(login));
        assertEquals(MainActivity.LOGIN, shadowOf(login).getResultCode());
    }

    /** Login stays off until phone and password are typed; a refused login shows the server's message. */
    @Test
    public void refusesEmptyFieldsAndWrongPassword() {
        final LoginActivity login = open();
        // The button stays disabled while either field is empty: neither field, phone only or
        // password only.
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, "", "secret1");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, "13800000000", "");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());

        // The next login request gets a refusal carrying the server's message.
        StubServer.answer("app/appLogin!doLogin.do", "{\"result\":\"false\",\"message\":\"用户名或密码错误\"}");
        type(login, "13800000000", "wrong1");
        assertTrue(login.findViewById(R.id.tv_login).isEnabled());
        login.findViewById(R.id.tv_login).performClick();
        waitForRequest("app/appLogin!doLogin.do");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        assertFalse(login.isFinishing());
        // This test never logs in, so a null ticket proves the refused login stored nothing.
        assertNull(CommentMethod.getTicket(login));
    }
}
