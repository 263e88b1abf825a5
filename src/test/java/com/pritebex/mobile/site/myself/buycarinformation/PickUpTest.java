/*
 * Drives the pick-up screens reached from the third list of MyBuyCarActivity under Robolectric,
 * and checks what each screen sends to the stub server and what it refuses. pickUpRow opens that
 * list and returns its first row, and the tests recover the hosting activity from the row's
 * context. waitStarted polls until a screen has queued its next activity, so the tests can then
 * hop from screen to screen with next. Every test logs in first. The online-entrust test walks
 * method choice, entrust form, preview, signature and success page in that order, borrowing
 * SignAgreementTest.draw for the signature, and then hands the results back innermost first.
 */
package com.pritebex.mobile.site.myself.buycarinformation;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.buycarinformation.activity.EntrustSuccessActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.EvaluateActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.OnLineActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.PreViewEntrustBookActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.ResellActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.SignatureActivity;
import com.pritebex.mobile.site.myself.buycarinformation.activity.TakeCarMethodActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The 待提车 row's pick-up actions: choose the method and entrust someone, rate the pick-up, resell. */
public class PickUpTest extends AppTestCase {

    /**
     * Shared by the three row-based tests. It starts the buy-car list on item 3 and waits for its
     * order request so the row exists. It then takes the first row of that list through
     * MyBuyCarTest.firstRow.
     */
    static View pickUpRow() {
        MyBuyCarActivity activity = Robolectric.buildActivity(MyBuyCarActivity.class,
                new Intent().putExtra("itemNum", 3)).setup().get();
        waitForRequest("app/myBuyCar!getOrdersUnGetCar.do");
        return MyBuyCarTest.firstRow(activity, 3);
    }

    /**
     * Polls until the given screen has queued an activity start. Peeking leaves the intent queued,
     * so the caller's next can still read it. This is needed where the start follows a request
     * answer rather than the tap itself.
     */
    static void waitStarted(final android.app.Activity from) {
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return shadowOf(from).peekNextStartedActivity() != null;
            }
        });
    }

    @Test
    public void chooseMethodAndEntrustOnline() {
        login();
        View row = pickUpRow();
        tap(row.findViewById(R.id.tv_take_car_method));
        MyBuyCarActivity host = (MyBuyCarActivity) row.getContext();
        TakeCarMethodActivity method = next(host, TakeCarMethodActivity.class);
        // The transfer time shown here is the same value that later reaches the weiTuoShu request
        // as memTransferTime.
        assertEquals("2024-06-01", text(method, R.id.tv_transfer_time));
        tap(method.findViewById(R.id.tv_online));
        final OnLineActivity online = next(method, OnLineActivity.class);
        // The entrust form fills the principal's name from this request's answer, so the test
        // waits for the text rather than asserting it at once.
        waitForRequest("app/myBuyCar!zaiXianWeituo.do");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "张三".equals(text(online, R.id.tv_entrust_name));
            }
        });
        ((EditText) online.findViewById(R.id.et_entrust_by_name)).setText("李四");
        ((EditText) online.findViewById(R.id.et_entrust_by_id_card)).setText("110105194912310021");
        ((EditText) online.findViewById(R.id.et_entrust_by_phone)).setText("13900139000");
        // The first ID number is refused with a toast. The second, which differs only in its last
        // character, is accepted.
        tap(online.findViewById(R.id.tv_next));
        assertEquals("被委托人身份证号有误", ShadowToast.getTextOfLatestToast());
        ((EditText) online.findViewById(R.id.et_entrust_by_id_card)).setText("11010519491231002X");
        tap(online.findViewById(R.id.tv_next));
        // Accepting the form sends the unsigned-book request, carrying the entrusted person's
        // name, before the preview opens.
        assertEquals("李四", waitForRequest("app/myBuyCar!noSignWeiTuoShu.do").get("otherName"));
        waitStarted(online);
        PreViewEntrustBookActivity preview = next(online, PreViewEntrustBookActivity.class);
        // Reached from the online path, the preview shows its online block and keeps the offline
        // control hidden.
        assertEquals(View.VISIBLE, preview.findViewById(R.id.ll_online).getVisibility());
        assertFalse(preview.findViewById(R.id.tv_offline).isShown());
        tap(preview.findViewById(R.id.tv_sign));
        SignatureActivity signature = next(preview, SignatureActivity.class);
        SignAgreementTest.draw(signature.findViewById(R.id.pathView));
        tap(signature.findViewById(R.id.tv_save));
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        Map<String, String> p = waitForRequest("app/myBuyCar!weiTuoShu.do");
        // The request joins values from every screen of the flow: the order id, the corrected ID
        // number, the picture name and the transfer time from the method screen.
        assertEquals("OR101", p.get("orderId"));
        assertEquals("11010519491231002X", p.get("otherIdCard"));
        assertEquals("ls.png", p.get("pic"));
        assertEquals("2024-06-01", p.get("memTransferTime"));
        waitStarted(signature);
        EntrustSuccessActivity done = next(signature, EntrustSuccessActivity.class);
        assertEquals("已成功完成在线授权", text(done, R.id.tv_message));
        // closing the success page closes the whole flow with 200
        done.finish();
        // Results are handed back innermost first, the reverse of the opening order. Each screen
        // gets its child's result before its own is passed up toward the method screen.
        deliver(signature, done);
        deliver(preview, signature);
        deliver(online, preview);
        deliver(method, online);
        assertEquals(200, shadowOf(method).getResultCode());
    }

    @Test
    public void choosePersonalPickUp() {
        login();
        // Built directly with the order id and transfer time extras instead of through the list,
        // since this path needs no row.
        TakeCarMethodActivity method = Robolectric.buildActivity(TakeCarMethodActivity.class,
                new Intent().putExtra("orderId", "OR101").putExtra("memTransferTime", "2024-06-01")).setup().get();
        tap(method.findViewById(R.id.tv_self));
        Map<String, String> p = waitForRequest("app/myBuyCar!updateGetCarType.do");
        // Personal pick-up is sent as type qinzi, after which the method screen finishes itself.
        // The test waits for that rather than for a new screen.
        assertEquals("qinzi", p.get("type"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return method.isFinishing();
            }
        });
    }

    @Test
    public void ratePickUp() {
        login();
        View row = pickUpRow();
        tap(row.findViewById(R.id.iv_tichepingjia));
        // Rating starts with a check request keyed by the row's auction id. The evaluate screen
        // opens only after its answer, hence waitStarted.
        assertEquals("A201", waitForRequest("app/evaluate!checkBeforeEvaluate1.do").get("auctId"));
        MyBuyCarActivity host = (MyBuyCarActivity) row.getContext();
        waitStarted(host);
        EvaluateActivity evaluate = next(host, EvaluateActivity.class);
        tap(evaluate.findViewById(R.id.tv_comfirm));
        // Confirming with no answers chosen is refused by toast.
        assertEquals("请填写相关必选问题", ShadowToast.getTextOfLatestToast());
        tap(evaluate.findViewById(R.id.rl_tiche_shi));
        tap(evaluate.findViewById(R.id.rl_shoufei_fou));
        ((RatingBar) evaluate.findViewById(R.id.rbar_taidu)).setRating(5);
        ((RatingBar) evaluate.findViewById(R.id.rbar_xiaolv)).setRating(4);
        ((EditText) evaluate.findViewById(R.id.et_pingjia)).setText("服务很好");
        tap(evaluate.findViewById(R.id.tv_comfirm));
        Map<String, String> p = waitForRequest("app/evaluate!saveTakeCarEvaluate.do");
        assertEquals("A201", p.get("form.auctId"));
        // The two choices go out as codes: rl_tiche_shi became 0101 for hasStaffTogether and
        // rl_shoufei_fou became 0102 for hasFee. The ratings go as whole-number strings.
        assertEquals("0101", p.get("form.hasStaffTogether"));
        assertEquals("0102", p.get("form.hasFee"));
        assertEquals("5", p.get("form.serviceScore"));
        assertEquals("4", p.get("form.workScore"));
        assertEquals("服务很好", p.get("form.staffRemark"));
    }

    @Test
    public void resell() {
        login();
        View row = pickUpRow();
        tap(row.findViewById(R.id.iv_yijianzhuanmai_tiche));
        // Resell also starts with a check request. ResellActivity then loads its own data through
        // initReSale, and the deposit text shows once that answer has been applied.
        waitForRequest("app/sellCar!checkBeforeReSale.do");
        MyBuyCarActivity host = (MyBuyCarActivity) row.getContext();
        waitStarted(host);
        final ResellActivity resell = next(host, ResellActivity.class);
        waitForRequest("app/sellCar!initReSale.do");
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return "2000".equals(text(resell, R.id.tv_baozhengjin));
            }
        });
        EditText earn = (EditText) resell.findViewById(R.id.et_dijia);
        earn.setText("1000");   // start bid = 1000 + fee 50
        // The start bid is recomputed as the field changes, with no button press: 1000 typed plus
        // the fee of 50 gives 1050.0.
        assertEquals("1050.0", text(resell, R.id.et_qijingjia));
        tap(resell.findViewById(R.id.tv_comfirm));
        // 1050.0 is not a multiple of 100, so confirming is refused.
        assertEquals("建议起竞价必须为100的整数倍", ShadowToast.getTextOfLatestToast());
        // With 1050 the start bid becomes 1050 + 50 = 1100.0, a multiple of 100. Confirm then
        // opens the custom dialog, whose positive button sends the sale.
        earn.setText("1050");
        tap(resell.findViewById(R.id.tv_comfirm));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_positive));
        Map<String, String> p = waitForRequest("app/sellCar!saveWhenReSale.do");
        assertEquals("A201", p.get("form.auctId"));
        // startBid carries the derived 1100.0, while wantMoney carries the typed 1050 as entered.
        assertEquals("1100.0", p.get("form.startBid"));
        assertEquals("1050", p.get("form.wantMoney"));
    }
}
