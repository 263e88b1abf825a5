/*
 * Walks the whole registration from the login screen. The register screen first fetches a token,
 * which the SMS request then needs. Confirming with the code opens the second step, which sets the
 * password and member name. Registration is followed by an automatic login and a dialog whose
 * positive button leads to ChoiceIdentityActivity. The finished screens' results are then passed
 * back through register to login, which finishes with MainActivity.LOGIN.
 */
package com.pritebex.mobile.site.extra;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.widget.EditText;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.BaseActivity;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.common.ChoiceIdentityActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RegisterTest extends AppTestCase {

    /** "立即注册" on the login screen: phone + SMS code, then password and member name; the new member is logged in. */
    @Test
    public void registersAndLogsIn() {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, open).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        final RegisterActivity register = next(login, RegisterActivity.class);
        // The register screen asks for a token as soon as it opens. Sending an SMS code before it
        // arrives would send no token.
        waitForRequest("appNotIntercept/registerApp!initToken.do");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return !BaseActivity.loading.isShowing(); // the token has arrived
            }
        });
        ((EditText) register.findViewById(R.id.et_phoneNum)).setText("13900000000");
        ((EditText) register.findViewById(R.id.et_recommendCode)).setText("R100");
        // The code request carries the phone and the token from initToken.
        register.findViewById(R.id.tv_yanzhengma).performClick();
        Map<String, String> sent = waitForRequest("appNotIntercept/registerApp!sendCode1.do");
        assertEquals("13900000000", sent.get("tel"));
        assertEquals("stub-token-1", sent.get("token"));
        assertEquals("0", sent.get("checkType"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "发送成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        ((EditText) register.findViewById(R.id.et_yanzhengma)).setText("123456");
        // The typed code goes along with the confirm; the next screen is opened without a request
        // the test waits for.
        register.findViewById(R.id.tv_comfirm).performClick();

        final RegisterNextActivity step2 = next(register, RegisterNextActivity.class);
        assertEquals("13900000000", text(step2, R.id.tv_loginName));
        // The member name is prefilled as "zyjy" followed by the phone, here "zyjy" +
        // "13900000000".
        assertEquals("zyjy13900000000", text(step2, R.id.et_username));
        ((EditText) step2.findViewById(R.id.et_pwd)).setText("secret9");
        ((EditText) step2.findViewById(R.id.et_pwd_repet)).setText("secret9");
        step2.findViewById(R.id.tv_comfirm).performClick();
        sent = waitForRequest("appNotIntercept/registerApp!addMemRegistration.do");
        assertEquals("zyjy13900000000", sent.get("form.memberName"));
        assertEquals(CommentMethod.md5("secret9"), sent.get("form.password"));
        assertEquals("13900000000", sent.get("form.phone"));
        // The recommend code typed on the first step reaches the registration request.
        assertEquals("R100", sent.get("form.recommendCode"));
        // Registration logs the new member in with the same md5 password, without a second typing.
        assertEquals(CommentMethod.md5("secret9"), waitForRequest("app/appLogin!doLogin.do").get("password"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The AlertDialog appears only after registration and login both succeed.
                return ShadowDialog.getLatestDialog() instanceof AlertDialog;
            }
        });
        // The ticket is already stored before the dialog is answered.
        assertEquals("stub-ticket-1", CommentMethod.getTicket(step2));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return step2.isFinishing();
            }
        });
        // Answering the dialog finishes step 2 and starts the identity screen.
        assertEquals(ChoiceIdentityActivity.class.getName(), shadowOf(step2).getNextStartedActivity().getComponent().getClassName());

        // The results go back in order, from step 2 to register and from register to login, so
        // login only finishes once the chain reaches it.
        deliver(register, step2);
        deliver(login, register);
        assertTrue(login.isFinishing());
        assertEquals(MainActivity.LOGIN, shadowOf(login).getResultCode());
    }
}
