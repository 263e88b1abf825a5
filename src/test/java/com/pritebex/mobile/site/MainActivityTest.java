/*
 * Tests MainActivity's bottom tabs and reminder dialogs using the AppTestCase helpers and
 * StubServer's default answers. The first test switches tabs logged out and then logged in,
 * checking that a login-only tab starts LoginActivity for a result and that app/center!initPage.do
 * is only requested after the login result comes back. The second test logs in before building the
 * activity, waits for the reminder dialogs, and works through them. It checks the parameters sent
 * to app/center!confimRead.do and the activities started from the dialogs, which it finds by title
 * and message text.
 */
package com.pritebex.mobile.site;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pritebex.mobile.site.biddinghall.BiddingHallFragment;
import com.pritebex.mobile.site.extra.IndexPayDetailActivity;
import com.pritebex.mobile.site.extra.LoginActivity;
import com.pritebex.mobile.site.favorite.MyFavoriteFragment;
import com.pritebex.mobile.site.home.NewIndexFragment;
import com.pritebex.mobile.site.myself.NewMySelfFragment;
import com.pritebex.mobile.site.myself.buycarinformation.MyBuyCarActivity;
import com.pritebex.mobile.site.vip.NewVIPFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shell: five bottom tabs, login for tabs 1, 3 and 4, and the reminders a logged-in member must confirm. */
public class MainActivityTest extends AppTestCase {

    /** Logged out, the free tabs switch and a login-only tab opens LoginActivity (request 500) instead. */
    @Test
    public void tabsSwitchAndLoginOnlyTabsAskForLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)).setup().get();
        assertEquals(NewIndexFragment.class, shown(main).getClass());
        tap(main.findViewById(R.id.rb_main_bidding));
        assertEquals(BiddingHallFragment.class, shown(main).getClass());
        tap(main.findViewById(R.id.rb_main_vip));
        // Consumes the start-for-result record; its intent is kept so that receiveResult below can
        // match the pending request.
        ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(MainActivity.LOGIN, login.requestCode);
        // A login-only tab tapped while logged out leaves the previous tab shown.
        assertEquals(BiddingHallFragment.class, shown(main).getClass());
        assertNull(StubServer.lastRequest("app/center!initPage.do"));

        // Only stores the login; the activity is not rebuilt, so the tabs tapped next read the
        // stored login.
        login();
        tap(main.findViewById(R.id.rb_main_favourite));
        assertEquals(MyFavoriteFragment.class, shown(main).getClass());
        tap(main.findViewById(R.id.rb_main_myself));
        assertEquals(NewMySelfFragment.class, shown(main).getClass());
        tap(main.findViewById(R.id.rb_main_vip));
        assertEquals(NewVIPFragment.class, shown(main).getClass());
        shadowOf(main).receiveResult(login.intent, MainActivity.LOGIN, null); // back from logging in: home, then the reminders
        assertEquals(NewIndexFragment.class, shown(main).getClass());
        waitForRequest("app/center!initPage.do");
    }

    /** Logged in, the server's reminders show one over another; each is confirmed only once "已阅读" is ticked, and the confirmation is sent. */
    @Test
    public void remindersShowAndConfirmingIsSent() {
        // Logging in before the activity is built makes setup() send the reminders request with
        // this ticket.
        String ticket = login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(ticket, waitForRequest("app/center!initPage.do").get("ticket"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Waits until at least seven dialogs have been shown from the default initPage
                // answer; dialog() then picks each one out among those still showing.
                return ShadowDialog.getShownDialogs().size() >= 7;
            }
        });
        Dialog pickUp = dialog("提车提醒", "大众 帕萨特 2016款 330TSI");
        assertTrue(text(pickUp.getWindow().getDecorView(), R.id.tv_warning_message).contains("北京市大兴区停车场"));
        // The confirm button stays disabled until the cb_warning box is checked.
        assertFalse(pickUp.findViewById(R.id.btn_warning_positive).isEnabled());
        ((CheckBox) pickUp.findViewById(R.id.cb_warning)).setChecked(true);
        tap(pickUp.findViewById(R.id.btn_warning_positive));
        assertFalse(pickUp.isShowing());
        Map<String, String> sent = waitForRequest("app/center!confimRead.do");
        // The pick-up reminder's confirmation carries its remindId and tab "1".
        assertEquals("7001", sent.get("remindId"));
        assertEquals("1", sent.get("tab"));
        assertEquals(ticket, sent.get("ticket"));

        TextView payment = (TextView) dialog("缴费提醒", "日产 轩逸").findViewById(R.id.tv_warning_message);
        // Takes the first clickable span in the message and calls onClick directly instead of
        // sending a touch.
        ClickableSpan details = ((Spanned) payment.getText()).getSpans(0, payment.length(), ClickableSpan.class)[0];
        details.onClick(payment);
        // The span starts IndexPayDetailActivity with the reminder's auctId; this reminder is not
        // confirmed.
        Intent fees = shadowOf(main).getNextStartedActivity();
        assertEquals(IndexPayDetailActivity.class.getName(), fees.getComponent().getClassName());
        assertEquals("A20190302002", fees.getStringExtra("auctId"));

        Dialog transfer = dialog("过户提醒", "别克 英朗");
        ((CheckBox) transfer.findViewById(R.id.cb_warning)).setChecked(true);
        tap(transfer.findViewById(R.id.btn_warning_positive));
        Intent toTransfers = shadowOf(main).getNextStartedActivity();
        assertEquals(MyBuyCarActivity.class.getName(), toTransfers.getComponent().getClassName());
        // Confirming the transfer reminder also opens MyBuyCarActivity with itemNum 3.
        assertEquals(3, toTransfers.getIntExtra("itemNum", 0));

        Dialog rule = dialog("重要通知", "提车时效规则");
        ((CheckBox) rule.findViewById(R.id.cb_warning)).setChecked(true);
        tap(rule.findViewById(R.id.btn_warning_positive));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Three confirmations in all: pick-up, transfer and this rule notice.
                return StubServer.requests("app/center!confimRead.do").size() == 3;
            }
        });
        // The rule notice is confirmed with tab "2", unlike the pick-up reminder's "1".
        assertEquals("2", StubServer.lastRequest("app/center!confimRead.do").get("tab"));
    }

    private static Dialog dialog(String title, String inMessage) {
        // ShadowDialog keeps dialogs that were dismissed after showing, so the isShowing check
        // skips the ones already confirmed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && title.equals(text(d.getWindow().getDecorView(), R.id.tv_warning_title))
                    && text(d.getWindow().getDecorView(), R.id.tv_warning_message).contains(inMessage)) {
                return d;
            }
        }
        throw new AssertionError("no dialog " + title + " / " + inMessage);
    }
}
