/*
 * Covers the VIP purchase screens against StubServer: loading member info into the VIP tab, buying
 * or renewing after a confirm dialog, recovering from a failed info load, being led to recharge on
 * a short balance, and listing silver-VIP bid records. Each test logs in and overrides a
 * StubServer answer when it needs something other than the default. It then drives the UI and
 * inspects the parameters the server recorded. confirmAndGetText reads and confirms the newest
 * dialog, so it must follow the tap that opens one.
 */
package com.pritebex.mobile.site.vip;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.common.CommenFragmentContainerActivity;
import com.pritebex.mobile.site.myself.recharge.RechargeIndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class VipTest extends AppTestCase {

    /** The VIP tab shows the member and the three cards; buying silver sends the order from the balance, then reloads. */
    @Test
    public void vipTabShowsCardsAndBuysOneFromTheBalance() {
        String ticket = login();
        // The fragment's root view is kept because every lookup below goes through it.
        final View tab = hostTab(R.id.rb_main_vip, NewVIPFragment.class).getView();
        assertEquals(ticket, waitForRequest("app/mbVipMessage!initVipInfo.do").get("ticket"));
        waitFor(() -> text(tab, R.id.tv_user_name).equals("张三"));
        assertEquals("ID：10086", text(tab, R.id.tv_user_id));
        // One pager page per membership card.
        assertEquals(3, ((ViewPager) tab.findViewById(R.id.vp_vip)).getAdapter().getCount());
        assertEquals("立即以 5000元 开通白银会员", text(tab, R.id.tv_confirm));

        tap(tab.findViewById(R.id.tv_confirm));
        // confirmAndGetText both returns the message and taps confirm, and that tap is what sends
        // saveToken1.
        assertEquals("确认消费5000元开通白银VIP？", confirmAndGetText());
        Map<String, String> order = waitForRequest("app/margin!saveToken1.do");
        assertEquals("0607", order.get("tokenType"));
        assertEquals("5000", order.get("tokenFee"));
        // Silver is ordered as levelId 04, the same code the renewal test uses as memberLevel for
        // a silver member.
        assertEquals("04", order.get("levelId"));
        assertEquals(ticket, order.get("ticket"));
        // A second initVipInfo request is the sign that the tab reloads after a successful order;
        // it is polled because the reload is asynchronous.
        waitFor(() -> StubServer.requests("app/mbVipMessage!initVipInfo.do").size() == 2);
    }

    /** Tapping 开通 while the member's VIP info failed to load asks for it again (no crash). */
    @Test
    public void confirmBeforeVipInfoLoadedAsksForItAgain() {
        login();
        // The override is set before the tab is hosted, so even the first load fails with this
        // message.
        StubServer.answer("app/mbVipMessage!initVipInfo.do", "{\"result\":\"false\",\"message\":\"请稍后再试\"}");
        final View tab = hostTab(R.id.rb_main_vip, NewVIPFragment.class).getView();
        waitFor(() -> "请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        // The count is taken after the failure, so the check below does not depend on how often
        // the tab asked while starting.
        final int asked = StubServer.requests("app/mbVipMessage!initVipInfo.do").size();
        tap(tab.findViewById(R.id.tv_confirm));
        // The tap's effect shows up as exactly one more initVipInfo request.
        waitFor(() -> StubServer.requests("app/mbVipMessage!initVipInfo.do").size() == asked + 1);
    }

    /** An expiring silver member renews for 500 with his membership token. */
    @Test
    public void expiringSilverMemberRenews() {
        login();
        StubServer.answer("app/mbVipMessage!initVipInfo.do", "{\"result\":\"true\",\"object\":{\"memberId\":\"10086\",\"memberName\":\"张三\","
                + "\"memberLevel\":\"04\",\"showBaiYin\":\"0101\",\"endTime\":\"2026-06-30 23:59:59\",\"tokenId\":\"T2001\"}}");
        final View tab = hostTab(R.id.rb_main_vip, NewVIPFragment.class).getView();
        waitFor(() -> text(tab, R.id.tv_user_level).equals("白银Vip会员"));
        // Only the date part of endTime is shown: 2026-06-30 from 2026-06-30 23:59:59.
        assertEquals("会员期限:2026-06-30", text(tab, R.id.tv_user_level_time_limit));
        assertEquals("即将到期", text(tab, R.id.tv_sliver_time_limit_state));

        tap(tab.findViewById(R.id.tv_vip_continue));
        assertEquals("确认消费500元续费白银VIP？", confirmAndGetText());
        // Renewal goes to renewalVip instead of saveToken1 and sends back the tokenId from the
        // info answer.
        assertEquals("T2001", waitForRequest("app/margin!renewalVip.do").get("tokenId"));
    }

    /** From a car's bid dialog (CarDetailActivity: "position" 1): upgrading to gold with too little balance leads to recharge. */
    @Test
    public void upgradeWithTooLittleBalanceLeadsToRecharge() {
        login();
        // A failed order with this message is the case that should lead to recharge.
        StubServer.answer("app/margin!saveToken1.do", "{\"result\":\"false\",\"message\":\"账户余额不足\"}");
        // With position 1 the container opens on the gold offer, as the button text checked next
        // shows.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CommenFragmentContainerActivity.class).putExtra("position", 1);
        final CommenFragmentContainerActivity upgrade = Robolectric.buildActivity(CommenFragmentContainerActivity.class, intent).setup().get();
        waitFor(() -> text(upgrade, R.id.tv_confirm).equals("立即以 10000元 开通黄金会员"));

        tap(upgrade.findViewById(R.id.tv_confirm));
        assertEquals("确认消费10000元开通黄金VIP？", confirmAndGetText());
        // Gold is sent as levelId 02, against 04 for silver.
        assertEquals("02", waitForRequest("app/margin!saveToken1.do").get("levelId"));
        // The failure reply arrives asynchronously, so the test waits until the newest dialog is a
        // showing AlertDialog before clicking it.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // peekNextStartedActivity leaves the Intent queued, so next() can still read it.
        waitFor(() -> shadowOf(upgrade).peekNextStartedActivity() != null);
        final RechargeIndexActivity recharge = next(upgrade, RechargeIndexActivity.class);
        // The sub-account number appears only once the recharge screen has loaded its own data.
        waitFor(() -> text(recharge, R.id.tv_sub_account).equals("6222 0200 1234 5678"));
    }

    /** The silver-VIP bid records (opened from the car detail's silver-VIP dialog). */
    @Test
    public void silverVipBidRecords() {
        String ticket = login();
        SilverVipDetailListActivity records = Robolectric.buildActivity(SilverVipDetailListActivity.class).setup().get();
        assertEquals(ticket, waitForRequest("app/mbVipMessage!getVIPBidRecord.do").get("ticket"));
        final RecyclerView list = records.findViewById(R.id.recycler_view);
        // The row count is polled because rows arrive only after the request returns; the default
        // answer gives two.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        View first = row(list, 0);
        assertEquals("大众朗逸 2018款 1.5L 自动舒适版", text(first, R.id.tv_car_name));
        assertEquals("订单号：A1001", text(first, R.id.tv_orderId));
        assertEquals("未中标", text(row(list, 1), R.id.tv_status));
    }

    /** Reads the open confirm dialog's text and taps its confirm button. */
    private static String confirmAndGetText() {
        // Takes the most recent dialog and finds its content and confirm views in the window's
        // decor view.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String content = text(dialog, R.id.tv_content);
        // The text is read before the click, since confirming may dismiss the dialog.
        dialog.findViewById(R.id.tv_confirm).performClick();
        return content;
    }
}
