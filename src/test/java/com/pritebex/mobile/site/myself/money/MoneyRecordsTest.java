/*
 * Covers the deposit and fee screens of the money area against StubServer. A deposit level is paid
 * from the balance, renewed, and a refund is asked for through a reason screen whose result
 * reloads the deposit list. A breach fee opens PayActivity, vouchers and cash-back months are
 * listed, and a transfer-deposit refund needs three photos before it is sent. listRow unwraps
 * header adapters so data rows start at 0. choose answers the last picker with a freshly created
 * cache file, and positive confirms the top dialog.
 */
package com.pritebex.mobile.site.myself.money;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.Bond.BondActivity;
import com.pritebex.mobile.site.myself.Bond.BondOutQuestionActivity;
import com.pritebex.mobile.site.myself.Bond.fragment.BondOutFragment;
import com.pritebex.mobile.site.myself.Bond.fragment.BondPayFragment;
import com.pritebex.mobile.site.myself.breakcontact.BreakContactActivity;
import com.pritebex.mobile.site.myself.cashback.CashBackDetailActivity;
import com.pritebex.mobile.site.myself.cashback.CashBackIndexActivity;
import com.pritebex.mobile.site.myself.coupon.CouponListActivity;
import com.pritebex.mobile.site.myself.pay.PayActivity;
import com.pritebex.mobile.site.myself.refund.TransferBondRefundDetailActivity;
import com.pritebex.mobile.site.myself.refund.TransferBondRefundListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Deposits (pay, renew, refund), a breach fee, vouchers, cash-back records, the transfer-deposit refund. */
public class MoneyRecordsTest extends AppTestCase {

    /**
     * ListViews with headers or footers wrap their adapter in a HeaderViewListAdapter. Unwrapping
     * it means position 0 is the first data row, unlike the whole-adapter row used by the message
     * list test.
     */
    private static View listRow(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof android.widget.HeaderViewListAdapter) {
            adapter = ((android.widget.HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter.getView(position, null, list);
    }

    /**
     * Only the support AlertDialog is handled here; the cast fails if the latest dialog is a
     * platform one.
     */
    private static void positive() {
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void payRenewAndRefundADeposit() {
        login();
        // The type extra selects the deposit kind; this value leads the pay page to load the
        // flooded-deposit levels.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BondActivity.class).putExtra("type", BondActivity.flooded);
        BondActivity bond = Robolectric.buildActivity(BondActivity.class, intent).setup().get();
        // The balance line is the sign that the page's data has loaded.
        waitFor(() -> text(bond, R.id.tv_keyongyue).equals("¥3000.00"));
        View pay = ((BondPayFragment) bond.getSupportFragmentManager().getFragments().get(0)).getView();

        // Pick the second level, accept the agreement, confirm its message: the balance pays it.
        ListView levels = pay.findViewById(R.id.lv_bond_type);
        // Position 1 is the second level, whose id 22 and fee 5000 appear in the saveToken1
        // request.
        View second = listRow(levels, 1);
        assertEquals("水淹车保证金（不限台数）5000元", text(second, R.id.tv_name));
        second.findViewById(R.id.rl_item).performClick();
        assertFalse(pay.findViewById(R.id.tv_comfirm).isEnabled()); // agreement not yet ticked
        ((android.widget.CheckBox) pay.findViewById(R.id.cb_agreement)).setChecked(true);
        // With a level picked and the agreement ticked, confirm opens a custom dialog whose own
        // positive button, not the AlertDialog button, sends the payment.
        tap(pay.findViewById(R.id.tv_comfirm));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_custom_dialog_positive).performClick();
        Map<String, String> paid = waitForRequest("app/margin!saveToken1.do");
        assertEquals("5000", paid.get("tokenFee"));
        assertEquals("22", paid.get("levelId"));

        // Renew the held deposit.
        ListView held = ((BondOutFragment) bond.getSupportFragmentManager().getFragments().get(1)).getView().findViewById(R.id.lv_bond);
        View token = listRow(held, 0);
        // The second held deposit has no refund button, so only row 0 can be refunded.
        assertEquals(View.GONE, listRow(held, 1).findViewById(R.id.tv_tuikuan).getVisibility());
        token.findViewById(R.id.tv_continue).performClick();
        // Renewal asks for confirmation first, and renewalVip is sent only after the positive
        // button.
        positive();
        assertEquals("7001", waitForRequest("app/margin!renewalVip.do").get("tokenId"));

        // Ask its refund: a reason is required, and "其他" needs its text.
        token.findViewById(R.id.tv_tuikuan).performClick();
        // The refund screen was started for a result. Keeping the request lets the parent be given
        // the child's result code at the end.
        ShadowActivity.IntentForResult started = shadowOf(bond).getNextStartedActivityForResult();
        BondOutQuestionActivity question = Robolectric.buildActivity(BondOutQuestionActivity.class, started.intent).setup().get();
        final RecyclerView reasons = question.findViewById(R.id.rv_question);
        // Waits for the three reason rows to be laid out as children, because they are clicked as
        // child views.
        waitFor(() -> reasons.getChildCount() == 3);
        tap(question.findViewById(R.id.tv_confirm));
        assertEquals("请选择原因", ShadowToast.getTextOfLatestToast());
        reasons.getChildAt(0).performClick();
        // The check confirms that the child at index 2 really is adapter position 2 before it is
        // clicked, so the click picks the third reason.
        waitFor(() -> reasons.getChildAdapterPosition(reasons.getChildAt(2)) == 2);
        reasons.getChildAt(2).performClick();
        tap(question.findViewById(R.id.tv_confirm));
        // Choosing the third reason, which is the other-reason option, makes the free text
        // required, so confirm refuses until et_other is filled.
        assertEquals("请填写其他原因", ShadowToast.getTextOfLatestToast());
        ((EditText) question.findViewById(R.id.et_other)).setText("换用别的平台");
        tap(question.findViewById(R.id.tv_confirm));
        Map<String, String> refund = waitForRequest("app/margin!deleteToken.do");
        assertEquals("7001", refund.get("tokenId"));
        // The selected reasons are sent as their ids joined by a comma in list order. The first
        // and third rows give 31 and 33, which become 31,33.
        assertEquals("31,33", refund.get("refundReason"));
        waitFor(question::isFinishing);
        // Counting the initFloodMargin calls before delivering the result shows that delivery
        // causes exactly one reload. The result intent is null because only the code is read.
        int before = StubServer.requests("app/margin!initFloodMargin.do").size();
        shadowOf(bond).receiveResult(started.intent, shadowOf(question).getResultCode(), null);
        waitFor(() -> StubServer.requests("app/margin!initFloodMargin.do").size() == before + 1);
    }

    @Test
    public void payABreachFee() {
        login();
        BreakContactActivity breach = Robolectric.buildActivity(BreakContactActivity.class).setup().get();
        final ListView rows = ((PullToRefreshListView) breach.findViewById(R.id.lv_car)).getRefreshableView();
        // The adapter may still be null before the first answer arrives, hence the null check
        // before counting.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        listRow(rows, 0).findViewById(R.id.iv_weiyuejiaofei_text).performClick();
        next(breach, PayActivity.class);
        // The fee page loads its data with the tapped row's auction id.
        assertEquals("B301", waitForRequest("app/payment!initDataForSingle.do").get("auctId"));
    }

    @Test
    public void listVouchers() {
        login();
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class).setup().get();
        Map<String, String> asked = waitForRequest("app/center!getRedEnvelope.do");
        // The voucher list opens on the tab whose status is AG01, and the first fragment holds
        // that tab's list.
        assertEquals("AG01", asked.get("redStatus"));
        View page = coupons.getSupportFragmentManager().getFragments().get(0).getView();
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        View first = row((RecyclerView) page.findViewById(R.id.recycler_view), 0);
        assertEquals("50", text(first, R.id.tv_num));
        assertEquals("有效期至：2026-12-31", text(first, R.id.tv_date));
    }

    @Test
    public void cashBackRecords() {
        login();
        CashBackIndexActivity index = Robolectric.buildActivity(CashBackIndexActivity.class).setup().get();
        // The total shows once the month list has loaded, so rows can be read after it without
        // another wait.
        waitFor(() -> text(index, R.id.tv_all_account).equals("450"));
        RecyclerView months = index.findViewById(R.id.rv_account);
        View april = row(months, 0);
        assertEquals("2026年04月", text(april, R.id.tv_time));
        april.findViewById(R.id.rl_item).performClick();
        CashBackDetailActivity detail = next(index, CashBackDetailActivity.class);
        Map<String, String> asked = waitForRequest("app/memBallotCashback!getCashbackDetail.do");
        // monthId is the year and month of the tapped row written as digits, with the label's
        // separators dropped.
        assertEquals("202604", asked.get("monthId"));
        final RecyclerView orders = detail.findViewById(R.id.rv_detail);
        waitFor(() -> orders.getAdapter().getItemCount() == 2);
        assertEquals("订单号：A2001", text(row(orders, 0), R.id.tv_order_id));
    }

    @Test
    public void askTransferDepositRefundWithPhotos() throws Exception {
        login();
        TransferBondRefundListActivity list = Robolectric.buildActivity(TransferBondRefundListActivity.class).setup().get();
        final ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_car)).getRefreshableView();
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 2);
        View first = listRow(rows, 0);
        assertEquals("可退款", text(first, R.id.tv_ifwin));
        first.findViewById(R.id.tv_apply_refund).performClick();
        TransferBondRefundDetailActivity detail = next(list, TransferBondRefundDetailActivity.class);
        // The amount due is the sign that the detail for the chosen record has loaded.
        waitFor(() -> text(detail, R.id.tv_should_return).equals("5000.00"));

        ((EditText) detail.findViewById(R.id.et_shuoming)).setText("已完成过户");
        tap(detail.findViewById(R.id.tv_confirm));
        // The photos are checked in order: the registration certificate first, then the invoice.
        // Only the certificate's toast is seen before any photo is added.
        assertEquals("请上传登记证书", ShadowToast.getTextOfLatestToast());
        RecyclerView grid = detail.findViewById(R.id.rv_img);
        // Tapping the first grid cell opens the picker for the certificate photo.
        row(grid, 0).findViewById(R.id.iv_grid_image).performClick();
        choose(detail, "certificate.jpg");
        // The licence photo is picked through its own image view, not through the grid.
        tap(detail.findViewById(R.id.iv_new_license));
        choose(detail, "license.jpg");
        tap(detail.findViewById(R.id.tv_confirm));
        assertEquals("请上传交易发票", ShadowToast.getTextOfLatestToast());
        tap(detail.findViewById(R.id.iv_bill));
        choose(detail, "bill.jpg");
        tap(detail.findViewById(R.id.tv_confirm));

        Map<String, String> sent = waitForRequest("app/refund!saveTransferFeeInfo.do");
        assertEquals("9001", sent.get("margLogId"));
        assertEquals("已完成过户", sent.get("applyRemark"));
        // pic lists the file names in the order the photos were picked, joined by commas.
        assertEquals("certificate.jpg,license.jpg,bill.jpg", sent.get("pic"));
        waitFor(detail::isFinishing);
        // The detail screen finishes with code 200, which the list screen receives as its result.
        assertEquals(200, shadowOf(detail).getResultCode());
    }

    /** Answers the picker the activity opened last with a photo file of that name. */
    private static void choose(Activity activity, String name) throws Exception {
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // The picked file must exist for the activity to accept the Uri; it is left empty because
        // only the name is checked.
        photo.createNewFile();
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Runs the result handling the receiveResult call queued on the main looper, so the photo
        // is added before the next tap.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
