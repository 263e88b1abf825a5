/*
 * Robolectric tests for the My purchases screens. MyBuyCarActivity holds seven order tabs in the
 * order of TAB_CLASSES, and each tab loads its own app/myBuyCar path. Tests switch tabs with the
 * static MyBuyCarActivity.setCurrentItem, wait for that tab's request, then read its first row
 * through firstRow. The reminder-delay dialog and BuyCarOrderActivity's first tab are covered too.
 * seen and clickPositive are static helpers shared within the package.
 */
package com.pritebex.mobile.site.myself.buycarinformation;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.buycarinformation.activity.OrderBiddingConfirmDelayDialog;
import com.pritebex.mobile.site.myself.buycarinformation.fragment.OrderListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My purchases: the seven order tabs (SellCarAdapter rows) and the confirmation-reminder delay. */
public class MyBuyCarTest extends AppTestCase {

    /** The first order row of the tab fragment at position, once its list has loaded. */
    static View firstRow(MyBuyCarActivity activity, int position) {
        // position indexes TAB_CLASSES, so it runs from 0 to 6; the class chosen picks the
        // fragment whose first row is read.
        return firstRow(activity, TAB_CLASSES[position]);
    }

    /**
     * Index i here matches paths[i] and titles[i] in ordersByStatusInEachTab, and the tab that
     * setCurrentItem(i) selects.
     */
    static final Class<?>[] TAB_CLASSES = {
            com.pritebex.mobile.site.myself.buycarinformation.fragment.DaiQueRenFragment.class,
            com.pritebex.mobile.site.myself.buycarinformation.fragment.YiZhongQianFragment.class,
            com.pritebex.mobile.site.myself.buycarinformation.fragment.DaiFuKuanFragment.class,
            com.pritebex.mobile.site.myself.buycarinformation.fragment.DaiTiCheFragment.class,
            com.pritebex.mobile.site.myself.buycarinformation.fragment.DaiGuoHuFragment.class,
            com.pritebex.mobile.site.myself.buycarinformation.fragment.YiWanChengFragment.class,
            com.pritebex.mobile.site.myself.buycarinformation.fragment.YiFangQiFragment.class};

    @Test
    public void ordersByStatusInEachTab() {
        String ticket = login();
        String[] paths = {"getOrdersUnConfirm", "getBallotList", "getOrdersUnPay", "getOrdersUnGetCar",
                "getOrdersUnTransfer", "finishedOrder", "getOrdersGiveUp"};
        String[] titles = {"待确认", "已中签", "待付款", "待提车", "待过户", "已完成", "已放弃"};
        // itemNum 0 opens on the first tab; the loop then visits every tab in turn.
        MyBuyCarActivity activity = Robolectric.buildActivity(MyBuyCarActivity.class,
                new Intent().putExtra("itemNum", 0)).setup().get();
        for (int i = 0; i < paths.length; i++) {
            MyBuyCarActivity.setCurrentItem(i);
            // Each tab sends the login ticket and starts at pageIndex 0.
            Map<String, String> p = waitForRequest("app/myBuyCar!" + paths[i] + ".do");
            assertEquals(ticket, p.get("ticket"));
            assertEquals("0", p.get("pageIndex"));
            View row = firstRow(activity, i);
            // Every stub row is titled with its tab name, so a row showing up in the wrong tab
            // fails here.
            assertEquals(titles[i] + " 大众 速腾", text(row, R.id.tv_carName));
            // Index 4 is 待过户, the only tab whose row shows the transfer deposit.
            if (i == 4) {
                assertEquals("过户保证金：¥3000", text(row, R.id.tv_fromMemSum));
            }
            // the 超期 choice: 待过户 only
            assertEquals(i == 4 ? View.VISIBLE : View.GONE, tab(activity, TAB_CLASSES[i]).getView().findViewById(R.id.rl_transfer).getVisibility());
        }
    }

    @Test
    public void postponeConfirmationReminder() {
        login();
        MyBuyCarActivity activity = Robolectric.buildActivity(MyBuyCarActivity.class).setup().get();
        waitForRequest("app/myBuyCar!getOrdersUnConfirm.do");
        // tv_yanqi on the first 待确认 row opens the delay dialog.
        tap(firstRow(activity, 0).findViewById(R.id.tv_yanqi));
        OrderBiddingConfirmDelayDialog dialog = next(activity, OrderBiddingConfirmDelayDialog.class);
        android.app.Dialog shown = ShadowDialog.getLatestDialog();
        // Choosing 15 days sends delayDay 15 with the row's auctId, but only once the positive
        // button is tapped.
        tap(shown.findViewById(R.id.rb_delay_15));
        clickPositive(shown);
        Map<String, String> p = waitForRequest("app/delay!updateRemindDate.do");
        assertEquals("A201", p.get("auctId"));
        assertEquals("15", p.get("delayDay"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "延期成功".equals(ShadowToast.getTextOfLatestToast());
            }
        });
    }

    /** Each state's buttons sit in that state's group: 已放弃 shows none of them, 待付款 shows 缴费. */
    @Test
    public void rowShowsOnlyItsStateButtons() {
        login();
        MyBuyCarActivity activity = Robolectric.buildActivity(MyBuyCarActivity.class).setup().get();
        MyBuyCarActivity.setCurrentItem(2);
        waitForRequest("app/myBuyCar!getOrdersUnPay.do");
        // On 待付款 the 缴费 button and every group above it are visible.
        assertTrue(seen(firstRow(activity, 2), R.id.iv_jiaofei_text));
        MyBuyCarActivity.setCurrentItem(6);
        waitForRequest("app/myBuyCar!getOrdersGiveUp.do");
        View row = firstRow(activity, 6);
        // On a 已放弃 row, each of the four buttons is hidden, or else some group above it is.
        for (int id : new int[]{R.id.iv_jiaofei_text, R.id.tv_agreement, R.id.iv_yijianzhuanmai_tiche, R.id.tv_yanqi}) {
            assertFalse(seen(row, id));
        }
    }

    /** BuyCarOrderActivity's first tab (待确认, an OrderListFragment) shows the orders it loads. */
    @Test
    public void orderListTabShowsItsOrders() {
        login();
        BuyCarOrderActivity activity = Robolectric.buildActivity(BuyCarOrderActivity.class).setup().get();
        waitForRequest("app/myBuyCar!getOrdersUnConfirm.do");
        // tab finds the OrderListFragment, and its list must have laid out a row before tv_carName
        // is read.
        RecyclerView list = (RecyclerView) tab(activity, OrderListFragment.class).getView().findViewById(R.id.recycler_view);
        assertEquals("待确认 大众 速腾", text(laidOutRow(list, R.id.tv_carName), R.id.tv_carName));
    }

    /** Whether the view with id and every group between it and row are visible. */
    static boolean seen(View row, int id) {
        // Walks from the found view up through its parents and stops on reaching row, which is not
        // checked itself. The id must lie inside row; otherwise the walk climbs past it.
        for (View v = row.findViewById(id); v != row; v = (View) v.getParent()) {
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** TXBaseDialog's positive button. */
    static void clickPositive(android.app.Dialog dialog) {
        // Finds the positive button of a TXBaseDialog-based dialog by id and taps it.
        tap(dialog.findViewById(R.id.btn_tx_base_dialog_positive));
    }
}
