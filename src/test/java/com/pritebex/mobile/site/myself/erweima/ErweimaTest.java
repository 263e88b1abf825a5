/*
 * Drives the invite screens under Robolectric against the stub server: the invite link load and
 * share popup, the income screen with its records, moving income to the balance, and the
 * referred-people list. Two tests first make the stub answer a load with result false. That answer
 * must be set before the activity is built, because the request goes out during setup. The screens
 * must then still share, or refuse the transfer, without crashing.
 */
package com.pritebex.mobile.site.myself.erweima;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.erweima.fragment.CommendPeopleListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ErweimaTest extends AppTestCase {

    /** "扫码获得礼品": the invite link loads; "查看收益" shows the income records, moves the income to the balance and lists the referred people. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void invitesAndMovesIncomeToBalance() {
        String ticket = login();
        ErweimaActivity invite = Robolectric.buildActivity(ErweimaActivity.class).setup().get();
        assertEquals(ticket, waitForRequest("app/myInvite!getLinkInvite.do").get("ticket"));
        assertTrue(onScreen(invite.findViewById(R.id.tv_share1))); // 邀请注册 under the anchor rl_mian
        tap(invite.findViewById(R.id.tv_share1));
        // The share menu opens as a popup window, read back through the application's shadow.
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals(View.GONE, ((View) share.findViewById(R.id.iv_qq).getParent()).getVisibility()); // only the invite row

        tap(invite.findViewById(R.id.tv_income));
        final InComeActivity income = next(invite, InComeActivity.class);
        waitForRequest("app/myInvite!getInviteDetail.do");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The transferable income text appears only after getInviteDetail is answered, so
                // the test waits on it.
                return text(income, R.id.tv_incomeOk).equals("150.00");
            }
        });
        assertEquals("350.00", text(income, R.id.tv_incomeAll));
        assertTrue(onScreen(income.findViewById(R.id.tv_take_money))); // 转出 below the pager
        assertEquals("2", text(income, R.id.tv_commendPeople));
        // The records are in the first fragment's pull-to-refresh list. Its inner ListView's
        // adapter fills later, hence the wait for two entries.
        final ListView records = ((PullToRefreshListView) income.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.lv_income)).getRefreshableView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return records.getAdapter().getCount() >= 2;
            }
        });

        tap(income.findViewById(R.id.tv_take_money));
        android.support.v7.app.AlertDialog confirm = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Only the confirm dialog's positive button sends transferBalance, with the transferable
        // amount as money.
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Map<String, String> sent = waitForRequest("app/myInvite!transferBalance.do");
        assertEquals("150.00", sent.get("money"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // After a successful move the transferable amount shows 0, so the next tap is
                // refused by toast instead of opening the dialog.
                return text(income, R.id.tv_incomeOk).equals("0");
            }
        });
        assertEquals("提取收益成功", ShadowToast.getTextOfLatestToast());
        tap(income.findViewById(R.id.tv_take_money)); // nothing left to move
        assertEquals("您的创客可转收益为0元", ShadowToast.getTextOfLatestToast());

        tap(income.findViewById(R.id.ll_commendPeople));
        final CommendPeopleListActivity people = next(income, CommendPeopleListActivity.class);
        waitForRequest("app/myInvite!getRecommendMemberDetail.do");
        final android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) people.findViewById(R.id.recycler_view);
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return list.getAdapter().getItemCount() == 2;
            }
        });
        // Each row shows a referred member's level and date from the getRecommendMemberDetail
        // answer.
        assertEquals("黄金会员", text(row(list, 0), R.id.tv_state));
        assertEquals("2026-01-29", text(row(list, 0), R.id.tv_date));
    }

    /** 邀请注册 to a QQ friend while the invite link did not load: the poster is shared, nothing crashes. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void invitesWhenTheLinkDidNotLoad() {
        login();
        // The failed link answer is registered before the activity is built, since the request
        // goes out during setup.
        StubServer.answer("app/myInvite!getLinkInvite.do", "{\"result\":\"false\",\"message\":\"暂无邀请链接\"}");
        ErweimaActivity invite = Robolectric.buildActivity(ErweimaActivity.class).setup().get();
        waitForRequest("app/myInvite!getLinkInvite.do");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "暂无邀请链接".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        tap(invite.findViewById(R.id.tv_share1));
        View share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // With no link loaded, the QQ share still goes ahead and reports success.
        tap(share.findViewById(R.id.iv_qq_1));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "分享成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** 转出 tapped while the income has not loaded offers no transfer and does not crash. */
    @Test
    public void takeMoneyBeforeTheIncomeLoads() {
        login();
        // The failed income answer is registered before setup, for the same reason as the link
        // test.
        StubServer.answer("app/myInvite!getInviteDetail.do", "{\"result\":\"false\",\"message\":\"暂无收益\"}");
        InComeActivity income = Robolectric.buildActivity(InComeActivity.class).setup().get();
        waitForRequest("app/myInvite!getInviteDetail.do");
        tap(income.findViewById(R.id.tv_take_money));
        // Only the absence of an AlertDialog is checked, so no transfer confirmation was offered
        // while the income is missing.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
    }
}
