/*
 * Tests the repair-record report screens against StubServer. The index screen gathers a licence
 * photo through an activity result, three VIN fields and an agreement box. It refuses a query
 * unless all three are valid, in the order agreement, VIN, photo. An accepted query leads through
 * a price dialog to an order screen where payment can be started. The list screen shows past
 * orders, and a refunded one opens its refund detail. A last test shows that the pay-success
 * screen's result button does nothing until the order's state has loaded.
 */
package com.pritebex.mobile.site.myself.servicerecord;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.myself.servicerecord.bean.CarBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Repair-record report: order one by VIN (WeChat pay ends unpaid), the bought records and a refunded record. */
public class ServiceRecordTest extends AppTestCase {

    /** No screen opens the index yet; it reads no extras, so a plain Intent. */
    private static ServiceRecordIndexActivity open() {
        final ServiceRecordIndexActivity index = Robolectric.buildActivity(ServiceRecordIndexActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServiceRecordIndexActivity.class)).setup().get();
        // rl_share becomes visible only after the index screen has handled its initQuery reply, so
        // callers get a ready screen.
        waitFor(() -> index.findViewById(R.id.rl_share).getVisibility() == View.VISIBLE);
        return index;
    }

    /**
     * Fills the three VIN fields in order. The screen joins them for the query.
     */
    private static void vin(Activity activity, String one, String two, String three) {
        ((EditText) activity.findViewById(R.id.et_vin1)).setText(one);
        ((EditText) activity.findViewById(R.id.et_vin2)).setText(two);
        ((EditText) activity.findViewById(R.id.et_vin3)).setText(three);
    }

    @Test
    public void orderReportEndsUnpaidThenRecords() throws Exception {
        String ticket = login();
        ServiceRecordIndexActivity index = open();
        // initQuery is sent once the index opens and carries the value login() returned.
        assertEquals(ticket, StubServer.lastRequest("app/cjdManage!initQuery.do").get("ticket"));

        tap(index.findViewById(R.id.iv_card_font));
        // The photo picker is answered with a real cached file. Its path goes back in a
        // select_result list with RESULT_OK, which makes the screen take it as the licence photo.
        Intent pick = shadowOf(index).getNextStartedActivity();
        File photo = new File(index.getCacheDir(), "licence.jpg");
        photo.createNewFile();
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        shadowOf(index).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", chosen));
        vin(index, "lfv", "2a2150", "a1234567");
        ((CheckBox) index.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(index.findViewById(R.id.tv_comfirm));
        Map<String, String> query = waitForRequest("app/cjdManage!query.do");
        // The three lowercase parts are joined and upper-cased: "lfv" + "2a2150" + "a1234567"
        // becomes the 17-character "LFV2A2150A1234567".
        assertEquals("LFV2A2150A1234567", query.get("form.VIN"));
        assertEquals(ticket, query.get("ticket"));

        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_dialog_message) != null); // not the loading HUD
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("查询车辆维修记录需支付29.9元，是否继续？", text(dialog, R.id.tv_custom_dialog_message));
        tap(dialog.findViewById(R.id.btn_custom_dialog_positive));
        // Confirming the price starts the detail screen, which requests initPay with the same VIN.
        // Only the picked file's name, licence.jpg, is sent as pic.
        ServiceRecordResultDetailActivity detail = next(index, ServiceRecordResultDetailActivity.class);
        Map<String, String> order = waitForRequest("app/cjdManage!initPay.do");
        assertEquals("LFV2A2150A1234567", order.get("form.VIN"));
        assertEquals("licence.jpg", order.get("pic"));
        waitFor(() -> text(detail, R.id.tv_money).equals("¥29.9"));
        assertEquals("订单号：CJD2001", text(detail, R.id.tv_orderid));
        assertEquals("查询时间：2026-05-02 10:15:30", text(detail, R.id.tv_time));

        // No WeChat on the device: nothing is paid, the order stays open on this screen.
        tap(detail.findViewById(R.id.tv_wechat_pay));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // Idling the main looper runs any posted work, so the checks below see no late navigation,
        // finish or pay request.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("微信支付", text(detail, R.id.tv_wechat_pay));
        assertFalse(detail.isFinishing());
        assertNull(shadowOf(detail).getNextStartedActivity());
        assertNull(StubServer.lastRequest("app/cjdManage!pay.do"));

        tap(index.findViewById(R.id.tv_right));
        ServiceRecordListActivity list = next(index, ServiceRecordListActivity.class);
        final ListView lv = ((PullToRefreshListView) list.findViewById(R.id.card_listView)).getRefreshableView();
        // The list is waited on until it holds at least three data rows. The rows after the
        // headers are checked in server order: unpaid, report ready, refunded.
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() >= lv.getHeaderViewsCount() + 3);
        assertEquals("0", StubServer.lastRequest("app/cjdManage!initList.do").get("pageIndex"));
        int top = lv.getHeaderViewsCount();
        View unpaid = lv.getAdapter().getView(top, null, lv);
        assertEquals("订单号：CJD2001", text(unpaid, R.id.tv_orderid));
        assertEquals("待支付", text(unpaid, R.id.tv_state));
        assertEquals("去支付", text(unpaid, R.id.tv_action));
        View report = lv.getAdapter().getView(top + 1, null, lv);
        assertEquals("未知车辆", text(report, R.id.tv_carName));
        assertEquals("报告已出", text(report, R.id.tv_state));
        View refunded = lv.getAdapter().getView(top + 2, null, lv);
        assertEquals("购买失败，已退款", text(refunded, R.id.tv_state));

        tap(refunded.findViewById(R.id.ll_item_bg));
        ServiceRecordReturnMoneyActivity money = next(list, ServiceRecordReturnMoneyActivity.class);
        // The refunded row belongs to order CJD1003, which its detail screen requests.
        assertEquals("CJD1003", waitForRequest("app/cjdManage!initSingleInfo.do").get("form.orderId"));
        waitFor(() -> text(money, R.id.tv_count).equals("29.9"));
        assertEquals("2026-04-21 16:30:00", text(money, R.id.tv_time));
    }

    @Test
    public void queryRefusedWithoutAgreementFullVinOrPhoto() {
        login();
        ServiceRecordIndexActivity index = open();
        // The last part here has seven characters, so the joined VIN has 16 and is refused. One
        // more character makes 17 and moves the refusal on to the missing photo.
        vin(index, "LFV", "2A2150", "A123456");
        tap(index.findViewById(R.id.tv_comfirm));
        assertEquals("请先同意《腾信车辆维修报告查询服务协议》", ShadowToast.getTextOfLatestToast());
        ((CheckBox) index.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(index.findViewById(R.id.tv_comfirm));
        assertEquals("请输入正确的VIN码", ShadowToast.getTextOfLatestToast());
        vin(index, "LFV", "2A2150", "A1234567");
        tap(index.findViewById(R.id.tv_comfirm));
        assertEquals("请上传行驶证正面图片", ShadowToast.getTextOfLatestToast());
        // Idling lets posted work run, so the check that no query was sent cannot be beaten by a
        // late request.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(StubServer.lastRequest("app/cjdManage!query.do"));
    }

    /** Until the order's state has loaded (here the server refuses it), 查看结果列表 does nothing. */
    @Test
    public void resultButtonWaitsForOrderState() {
        login();
        CarBean car = new CarBean();
        car.setOrderId("CJD1003");
        car.setVIN("LVGBM53E5EG123456");
        car.setSetTime("2026-04-20T09:00:12");
        // The CarBean is stored under the key carBean before the activity is built, so it is in
        // place when setup() runs.
        CommentMethod.setObjectToShare(RuntimeEnvironment.getApplication(), car, "carBean");
        // The refusal is set before the activity starts, so its first initSingleInfo request
        // already gets it.
        StubServer.answer("app/cjdManage!initSingleInfo.do", "{\"result\":\"false\",\"message\":\"订单不存在\"}");
        ServicePaySuccessActivity pay = Robolectric.buildActivity(ServicePaySuccessActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ServicePaySuccessActivity.class)).setup().get();
        waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With the state unloaded, the tap neither finishes the screen nor starts another.
        tap(pay.findViewById(R.id.tv_result_list));
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }
}
