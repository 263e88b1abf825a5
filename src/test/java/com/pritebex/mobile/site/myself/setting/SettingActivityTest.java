/*
 * Robolectric tests cover the settings screens against StubServer: the message-notice switch, how
 * it behaves after a refused or failed load, logging out, account information with masked fields,
 * and editing a business contact. Each test logs in, opens SettingActivity or a sub-screen, waits
 * for the requests the screen makes and then checks what it shows and the parameters it sent.
 * openSettings builds SettingActivity with an explicit Intent, and tests tap its rows to start the
 * sub-screens.
 */
package com.pritebex.mobile.site.myself.setting;

import android.content.Intent;
import android.support.v7.widget.SwitchCompat;
import android.widget.EditText;
import android.widget.Spinner;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.myself.setting.information.InformationActivity;
import com.pritebex.mobile.site.myself.setting.information.LinkManDetailActivity;
import com.pritebex.mobile.site.myself.setting.newmessage.NewMessageSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppTestCase {

    private SettingActivity openSettings() {
        return Robolectric.buildActivity(SettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SettingActivity.class)).setup().get();
    }

    /** The switch shows app/center!initIfPush.do; turning it off sends isPush 0102. */
    @Test
    public void switchesMessageNotices() {
        String ticket = login();
        SettingActivity settings = openSettings();
        tap(settings.findViewById(R.id.rl_new_message));
        NewMessageSettingActivity notices = next(settings, NewMessageSettingActivity.class);
        final SwitchCompat sc = (SwitchCompat) notices.findViewById(R.id.sc_message);
        // The switch's state comes from initIfPush; waiting for that request and then for the
        // switch to turn on ensures the later change is the test's own and not the load's.
        waitForRequest("app/center!initIfPush.do");
        waitFor(() -> sc.isChecked());
        // Changing the switch in code is enough to make the screen post updateIfPush.
        sc.setChecked(false);
        Map<String, String> sent = waitForRequest("app/center!updateIfPush.do");
        // Off is sent as 0102; switchSendsAfterFailedLoad shows on is sent as 0101.
        assertEquals("0102", sent.get("isPush"));
        assertEquals(ticket, sent.get("ticket"));
        waitFor(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** After a refused or failed load of the setting, turning the switch still sends the choice. */
    @Test
    public void switchSendsAfterFailedLoad() {
        login();
        // A refused answer: result false with a message, which the screen shows as a toast.
        StubServer.answer("app/center!initIfPush.do", "{\"result\":\"false\",\"message\":\"请稍后再试\"}");
        NewMessageSettingActivity refused = Robolectric.buildActivity(NewMessageSettingActivity.class, new Intent()).setup().get();
        waitFor(() -> "请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        ((SwitchCompat) refused.findViewById(R.id.sc_message)).setChecked(true);
        assertEquals("0101", waitForRequest("app/center!updateIfPush.do").get("isPush"));

        // StubServer.fail makes this path fail instead of answering, unlike the refused answer
        // above.
        StubServer.fail("app/center!initIfPush.do");
        NewMessageSettingActivity failed = Robolectric.buildActivity(NewMessageSettingActivity.class, new Intent()).setup().get();
        SwitchCompat sc = (SwitchCompat) failed.findViewById(R.id.sc_message);
        waitFor(() -> { // toggles until the failure has come back and a toggle is sent
            sc.toggle();
            // At least 2 because the request from the refused case is counted as well.
            return StubServer.requests("app/center!updateIfPush.do").size() >= 2;
        });
    }

    /** Logging out clears the ticket and hands MainActivity its LOGINOUT result. */
    @Test
    public void logsOut() {
        login();
        SettingActivity settings = openSettings();
        // The asserts follow the tap with no wait, so logging out completes without awaiting any
        // server request.
        tap(settings.findViewById(R.id.tv_login_out));
        assertFalse(CommentMethod.isLogin(settings));
        assertTrue(settings.isFinishing());
        assertEquals(MainActivity.LOGINOUT, shadowOf(settings).getResultCode());
    }

    /** Account info shows the member masked; a business contact is edited and saved. */
    @Test
    public void seesAndEditsAccountInfo() {
        String ticket = login();
        SettingActivity settings = openSettings();
        tap(settings.findViewById(R.id.rl_information));
        final InformationActivity info = next(settings, InformationActivity.class);
        waitForRequest("app/memAccountInfo!initBasicInfo.do");
        // The phone is shown with its middle four digits masked; waiting for it shows the account
        // info has been applied.
        waitFor(() -> text(info, R.id.tv_phone).equals("138****5678"));
        assertEquals("zhangwei88", text(info, R.id.tv_name));
        assertEquals("320*******03071538", text(info, R.id.tv_idcard));
        assertEquals("*伟", text(info, R.id.tv_realname));

        // Opened as LinkManFragment's row "修改" opens it.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), LinkManDetailActivity.class).putExtra("linkId", "502");
        final LinkManDetailActivity detail = Robolectric.buildActivity(LinkManDetailActivity.class, edit).setup().get();
        assertEquals("502", waitForRequest("app/memAccountInfo!initWhenEditLinkMan.do").get("linkId"));
        waitFor(() -> text(detail, R.id.et_name).equals("陈静"));
        // The type spinner starts at position 1 from the loaded contact; left unchanged, the save
        // sends type LT02.
        assertEquals(1, ((Spinner) detail.findViewById(R.id.sp_type)).getSelectedItemPosition());
        ((EditText) detail.findViewById(R.id.et_phone)).setText("1370000333");
        assertFalse(detail.findViewById(R.id.tv_comfirm).isEnabled()); // 10 digits
        ((EditText) detail.findViewById(R.id.et_phone)).setText("13700003333");
        tap(detail.findViewById(R.id.tv_comfirm));
        Map<String, String> sent = waitForRequest("app/memAccountInfo!addOrUpdateLinkManInfo.do");
        assertEquals(ticket, sent.get("ticket"));
        // linkId 502 makes the save update the loaded contact.
        assertEquals("502", sent.get("linkManForm.linkId"));
        assertEquals("LT02", sent.get("linkManForm.newlinkmanType"));
        assertEquals("13700003333", sent.get("linkManForm.newlinkmanPhone"));
        // The landline was never edited, so it is sent as loaded.
        assertEquals("0512-66668888", sent.get("linkManForm.newlinkmanCall"));
        waitFor(() -> detail.isFinishing());
        // 200 is the result code the detail screen sets for its caller after the save.
        assertEquals(200, shadowOf(detail).getResultCode());
    }
}
