/*
 * Walks the money screens through their inputs, toasts and requests. WeChat recharge rejects
 * amounts in a fixed order and needs the WeChat package before it fetches prepay data, then stays
 * open because no payment result arrives. Withdrawal refuses more than the balance and confirms
 * through a dialog. Order fees are paid by typing six digits on a popup keypad whose password is
 * sent as an MD5 hash. The pay password is set over three screens whose results are chained back.
 * type and confirmDialog keep input and dialog handling short, and confirmDialog copes with either
 * AlertDialog class.
 */
package com.pritebex.mobile.site.myself.money;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.jungly.gridpasswordview.GridPasswordView;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.base.CommentMethod;
import com.pritebex.mobile.site.myself.foundation.FoundationIndexActivity;
import com.pritebex.mobile.site.myself.pay.PayActivity;
import com.pritebex.mobile.site.myself.pay.PayPwdGetMsgActivity;
import com.pritebex.mobile.site.myself.pay.PayPwdSetOneActivity;
import com.pritebex.mobile.site.myself.pay.PayPwdSetTwoActivity;
import com.pritebex.mobile.site.myself.recharge.RechargeIndexActivity;
import com.pritebex.mobile.site.myself.recharge.wechat.WeChatPayActivity;
import com.pritebex.mobile.site.myself.refund.RefundActivity;
import com.pritebex.mobile.site.myself.refund.RefundSteptwoActivity;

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

/** Recharge, the balance and its ledger, withdrawing to a card, paying fees, the pay password. */
public class MoneyTest extends AppTestCase {

    /**
     * Sets the text directly, so any watcher on the field runs as it would for typed input.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The positive button of the dialog on top (android.support.v7 or platform). */
    private static void confirmDialog() {
        // The screens use both dialog classes, and the cast must match the class actually shown,
        // so the instance is checked first.
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
    }

    @Test
    public void rechargeByWeChatRefusesBadAmountsAndEndsUnpaid() {
        login();
        RechargeIndexActivity recharge = Robolectric.buildActivity(RechargeIndexActivity.class).setup().get();
        tap(recharge.findViewById(R.id.cv_on_line_wechat_pay));
        WeChatPayActivity pay = next(recharge, WeChatPayActivity.class);

        // The checks run in order: first the minimum, then the multiple of 10, then the WeChat
        // install. 5 fails the first, 25 passes it but leaves 5 over a multiple of 10, and 20
        // passes both and reaches the install check.
        type(pay, R.id.et_money, "5");
        tap(pay.findViewById(R.id.tv_comfirm));
        assertEquals("微信充值金额必须大于10元", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_money, "25");
        tap(pay.findViewById(R.id.tv_comfirm));
        assertEquals("微信充值金额必须为10的整数倍", ShadowToast.getTextOfLatestToast());
        type(pay, R.id.et_money, "20");
        tap(pay.findViewById(R.id.tv_comfirm));
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());
        // None of the refused attempts asks for prepay data; lastRequest stays null until every
        // check passes.
        assertNull(StubServer.lastRequest("app/recharge!getWxPayInfo1.do"));

        // With "WeChat" installed the prepay data is fetched and handed to the SDK, which refuses this
        // app (not WeChat's signature); no payment result comes back, so nothing is credited.
        PackageInfo weChat = new PackageInfo();
        // Installing a package with WeChat's package name is what the install check looks for. The
        // signature only fills the field.
        weChat.packageName = "com.tencent.mm";
        weChat.signatures = new android.content.pm.Signature[]{new android.content.pm.Signature("0a0b")};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(weChat);
        tap(pay.findViewById(R.id.tv_comfirm));
        Map<String, String> sent = waitForRequest("app/recharge!getWxPayInfo1.do");
        assertEquals("20", sent.get("rechargeSum"));
        assertEquals("test-ticket", sent.get("ticket"));
        // Lets the prepay answer be handled. The screen must then stay open and start nothing,
        // because no payment result is delivered.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());
    }

    @Test
    public void balanceAndLedger() {
        login();
        FoundationIndexActivity fund = Robolectric.buildActivity(FoundationIndexActivity.class).setup().get();
        // The balance is the sign that the ledger data has arrived. Income rows show a plus sign
        // and spending rows a minus sign, with two decimals.
        waitFor(() -> text(fund, R.id.tv_keyongyue).equals("¥3000.00"));
        RecyclerView ledger = fund.findViewById(R.id.rv_car);
        View income = row(ledger, 0);
        assertEquals("+500.00", text(income, R.id.tv_count_change));
        assertEquals("微信充值", text(income, R.id.tv_content));
        assertEquals("-200.00", text(row(ledger, 1), R.id.tv_count_change));

        tap(fund.findViewById(R.id.tv_charge));
        // The charge button opens the recharge screen.
        assertEquals(RechargeIndexActivity.class.getName(), shadowOf(fund).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withdrawToCardNoMoreThanTheBalance() {
        login();
        RefundActivity refund = Robolectric.buildActivity(RefundActivity.class).setup().get();
        waitFor(() -> text(refund, R.id.tv_keyongyue).equals("¥3000.00"));
        // The withdraw button is enabled only with a positive balance, here 3000.00.
        assertTrue(refund.findViewById(R.id.tv_refund).isEnabled());
        tap(refund.findViewById(R.id.tv_refund));
        RefundSteptwoActivity two = next(refund, RefundSteptwoActivity.class);
        assertEquals("北京市中国工商银行北京朝阳支行", text(two, R.id.tv_bankname));
        assertFalse(two.findViewById(R.id.tv_comfirm).isEnabled()); // no amount yet: 确定 refuses the tap

        // 3000.01 is one cent over the balance, which is enough to be refused.
        type(two, R.id.et_money, "3000.01");
        tap(two.findViewById(R.id.tv_comfirm));
        assertEquals("退款金额不能大于账户余额", ShadowToast.getTextOfLatestToast());

        type(two, R.id.et_money, "1000");
        tap(two.findViewById(R.id.tv_comfirm));
        // A valid amount opens a confirmation dialog, and saveRefund is sent only after its
        // positive button.
        confirmDialog();
        Map<String, String> sent = waitForRequest("app/refund!saveRefund.do");
        assertEquals("1000", sent.get("refundSum"));
        // memAccountId is the id of the bank card shown on this screen.
        assertEquals("3101", sent.get("memAccountId"));
        waitFor(two::isFinishing);
        assertEquals(200, shadowOf(two).getResultCode());
    }

    @Test
    public void payOrderFeesWithThePayPassword() {
        login();
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("orderId", "A1001");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        // The total shows once the fees have loaded.
        waitFor(() -> text(pay, R.id.tv_all).equals("合计：¥20800.0"));
        assertEquals("可用代金券2张", text(pay, R.id.tv_youhui));
        // memberReduce.ifShow 0: the 银卡 and 立减 rows are hidden with what they hold
        assertFalse(pay.findViewById(R.id.tv_silver_vip_price).isShown());
        assertFalse(pay.findViewById(R.id._immediately_discount).isShown());
        assertTrue(pay.findViewById(R.id.tv_youhui).isShown());

        tap(pay.findViewById(R.id.tv_confirm));
        // Confirm opens a popup keypad rather than an activity, so it is found through the
        // application shadow.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View keys = popup.getContentView().findViewById(R.id.pwdPopupWindow_numKeyPad);
        // Keys are found by their tags. The sixth digit closes the popup and sends the payment
        // with no further tap.
        for (String key : new String[]{"1", "3", "5", "7", "9", "0"}) {
            keys.findViewWithTag(key).performClick();
        }
        assertFalse(popup.isShowing());
        Map<String, String> sent = waitForRequest("app/payment!save1.do");
        assertEquals("A1001", sent.get("auctId"));
        // The password never travels as the digits typed; it is sent as the MD5 hash given by
        // CommentMethod.md5.
        assertEquals(CommentMethod.md5("135790"), sent.get("password"));
        waitFor(pay::isFinishing);
        assertEquals("缴费成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmBeforeTheFeesLoadDoesNothing() {
        login();
        // Answers the fee load with a failure, so the screen has no fees when confirm is tapped.
        StubServer.answer("app/payment!initDataForSingle.do", "{\"result\":\"false\",\"message\":\"订单已缴费\"}");
        android.content.Intent intent = new android.content.Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("orderId", "A1001");
        PayActivity pay = Robolectric.buildActivity(PayActivity.class, intent).setup().get();
        waitFor(() -> "订单已缴费".equals(ShadowToast.getTextOfLatestToast()));
        // With no fees loaded, confirm must neither start anything nor finish the screen.
        tap(pay.findViewById(R.id.tv_confirm));
        assertNull(shadowOf(pay).getNextStartedActivity());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void setThePayPassword() {
        login();
        PayPwdGetMsgActivity msg = Robolectric.buildActivity(PayPwdGetMsgActivity.class).setup().get();
        // The phone number is shown masked, with only its first three and last four digits.
        waitFor(() -> text(msg, R.id.tv_phone).equals("138****8000"));
        tap(msg.findViewById(R.id.tv_yanzhengma));
        // Sending the code carries the token the screen obtained; the button stays disabled after
        // it is sent.
        assertEquals("stub-token-1", waitForRequest("appNotIntercept/registerApp!sendCode1.do").get("token"));
        waitFor(() -> !msg.findViewById(R.id.tv_yanzhengma).isEnabled());

        type(msg, R.id.et_yanzhengma, "000000");
        tap(msg.findViewById(R.id.tv_comfirm));
        // A wrong code is refused with a toast and does not move on to the next screen.
        assertEquals("验证码有误", ShadowToast.getTextOfLatestToast());
        type(msg, R.id.et_yanzhengma, "123456");
        tap(msg.findViewById(R.id.tv_comfirm));
        PayPwdSetOneActivity one = next(msg, PayPwdSetOneActivity.class);
        ((GridPasswordView) one.findViewById(R.id.pwdPopupWindow_passWord_view)).setPassword("246810");
        tap(one.findViewById(R.id.tv_comfirm));
        PayPwdSetTwoActivity two = next(one, PayPwdSetTwoActivity.class);

        GridPasswordView again = two.findViewById(R.id.pwdPopupWindow_passWord_view);
        // Differs from the first entry only in the last digit, which is enough to be refused.
        again.setPassword("246811");
        tap(two.findViewById(R.id.tv_comfirm));
        assertEquals("两次密码输入的不一致", ShadowToast.getTextOfLatestToast());
        again.setPassword("246810");
        tap(two.findViewById(R.id.tv_comfirm));
        assertEquals(CommentMethod.md5("246810"), waitForRequest("app/payment!modifyPayPassword.do").get("password"));
        waitFor(two::isFinishing);
        // Results travel back in order: from the second screen to the first, then from the first
        // to the code screen. Each parent finishes when it gets its child's result, and the code
        // screen ends with code 200.
        deliver(one, two);
        assertTrue(one.isFinishing());
        deliver(msg, one);
        assertTrue(msg.isFinishing());
        assertEquals(200, shadowOf(msg).getResultCode());
    }
}
