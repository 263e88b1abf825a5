/*
 * Checks transfer management, mostly at a fixed 720x1280 size where layout matters: the car list
 * and its credit header, search by order, the score history, the credit-level pages, the guard
 * when the header never loaded, and the delay application reached through a supervisor dialog.
 * open installs a HUD on MainActivity's static field before building the screen, then waits for
 * the two cars every test reads. The w360dp-h640dp-xhdpi qualifier gives 720x1280 pixels, since
 * xhdpi doubles each dp.
 */
package com.pritebex.mobile.site.myself.transfermanagement;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.SearchView;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.bigkoo.svprogresshud.SVProgressHUD;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pritebex.mobile.site.AppTestCase;
import com.pritebex.mobile.site.MainActivity;
import com.pritebex.mobile.site.R;
import com.pritebex.mobile.site.myself.bean.SellCar;
import com.pritebex.mobile.site.myself.buycarinformation.activity.ApplyDelayActivity;
import com.pritebex.mobile.site.myself.transfermanagement.fragment.TransferCreditLevelThirdFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Transfer management: the list and its header, search, score details, credit-level rules, and applying to delay a transfer. */
public class TransferManagementTest extends AppTestCase {

    /** Opens the screen the way NewMySelfFragment's "过户管理" row does (it uses MainActivity's HUD). */
    static TransferManagementActivity open() {
        // A plain activity hosts the HUD, so the loading calls have a window without MainActivity
        // being started.
        MainActivity.loading = new SVProgressHUD(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        final TransferManagementActivity activity = Robolectric.buildActivity(TransferManagementActivity.class, new Intent()).setup().get();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return ((RecyclerView) activity.findViewById(R.id.rv_car)).getAdapter().getItemCount() == 2;
            }
        });
        return activity;
    }

    static View searchRow(final TransferManagementSearchActivity search) {
        final ListView lv = ((PullToRefreshListView) search.findViewById(R.id.lv_car)).getRefreshableView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // Needs two data rows past the header views before the first one is built.
                return lv.getAdapter() != null && lv.getAdapter().getCount() >= lv.getHeaderViewsCount() + 2;
            }
        });
        return lv.getAdapter().getView(lv.getHeaderViewsCount(), null, lv);
    }

    /** Drawn at 720x1280: the list takes the room below its header and shows its rows; the filters keep theirs. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void listSearchAndScore() {
        String ticket = login();
        TransferManagementActivity activity = open();
        RecyclerView rv = (RecyclerView) activity.findViewById(R.id.rv_car);
        // The list must be on screen and have laid out at least one row, so the header above it
        // cannot push it off or squeeze it to nothing.
        assertTrue(onScreen(rv) && rv.getChildCount() > 0);
        assertTrue(onScreen(activity.findViewById(R.id.tv_transfer_state)));
        Map<String, String> p = stubserver.StubServer.lastRequest("app/transferManagement!getAllTransferCar.do");
        assertEquals(ticket, p.get("ticket"));
        // The first load asks for page index 0 with the login ticket.
        assertEquals("0", p.get("pageIndex"));
        assertEquals("蓝", text(activity, R.id.tv_transfer_level_state));
        assertEquals("3分", text(activity, R.id.tv_transfer_score));
        // The bar shows 16 here and on the rules screen, so both screens show the same score.
        assertEquals(16, ((ProgressBar) activity.findViewById(R.id.pb_transfer_score)).getProgress());
        View first = row(rv, 0);
        assertEquals("订单号：A300", text(first, R.id.tv_order_id));
        assertEquals("延期过户", text(first, R.id.tv_transfer_delay));
        // Only the first car offers a delay; the second car's button is gone.
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.tv_transfer_delay).getVisibility());

        tap(activity.findViewById(R.id.iv_right));
        TransferManagementSearchActivity search = next(activity, TransferManagementSearchActivity.class);
        // Clearing requests makes the wait below see the search request, not the list's first load
        // of the same endpoint.
        stubserver.StubServer.reset();
        ((SearchView) search.findViewById(R.id.sv_top)).setQuery("A300", true);
        assertEquals("A300", waitForRequest("app/transferManagement!getAllTransferCar.do").get("orderId"));
        // The search row shows 单号 with the order id O300, while the main list shows 订单号 with the
        // auction id A300.
        assertEquals("单号：O300", text(searchRow(search), R.id.tv_order_id));

        tap(activity.findViewById(R.id.tv_transfer_score_detail));
        TransferManagmentScoreActivity score = next(activity, TransferManagmentScoreActivity.class);
        waitForRequest("app/transferManagement!getTranferDetails.do");
        final ListView lv = ((PullToRefreshListView) score.findViewById(R.id.lv_car)).getRefreshableView();
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                return lv.getAdapter() != null && lv.getAdapter().getCount() >= lv.getHeaderViewsCount() + 2;
            }
        });
        // Header count plus one is the second data row.
        View scored = lv.getAdapter().getView(lv.getHeaderViewsCount() + 1, null, lv);
        assertEquals("-1分", text(scored, R.id.tv_transfer_state));
        assertEquals("超期过户", text(scored, R.id.tv_car_plate));
    }

    /** Drawn at 720x1280: the 蓝 level page, with its progress, shows above the rule cards and follows them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void creditLevelRules() {
        login();
        TransferManagementActivity activity = open();
        tap(activity.findViewById(R.id.tv_transfer_level_state));
        TransferManagementCreditLevelRuleActivity rules = next(activity, TransferManagementCreditLevelRuleActivity.class);
        // The rules screen shows the score without the 分 suffix used on the list screen.
        assertEquals("3", text(rules, R.id.tv_transfer_score));
        assertEquals(16, ((ProgressBar) rules.findViewById(R.id.pb_transfer_score)).getProgress());
        ViewPager cards = (ViewPager) rules.findViewById(R.id.vp_bottom);
        // Both pagers open on index 2, the page showing 蓝.
        assertEquals(2, cards.getCurrentItem());
        assertEquals(2, ((ViewPager) rules.findViewById(R.id.vp_top)).getCurrentItem());
        View page = tab(rules, TransferCreditLevelThirdFragment.class).getView();
        assertEquals("蓝", text(page, R.id.tv_transfer_credit_level));
        assertEquals(50, ((ProgressBar) page.findViewById(R.id.pb_transfer_credit_level)).getProgress());
        assertTrue(onScreen(page) && onScreen(page.findViewById(R.id.pb_transfer_credit_level)));
        int[] pageAt = new int[2];
        int[] cardsAt = new int[2];
        page.getLocationOnScreen(pageAt);
        cards.getLocationOnScreen(cardsAt);
        // The level page's bottom edge must be at or above the cards' top, so the two cannot
        // overlap.
        assertTrue(pageAt[1] + page.getHeight() <= cardsAt[1]);
        cards.setCurrentItem(3);
        // Moving the card pager moves the top pager to the same index.
        assertEquals(3, ((ViewPager) rules.findViewById(R.id.vp_top)).getCurrentItem());
    }

    /** While the list could not be loaded (no header yet), tapping the level opens nothing (no crash). */
    @Test
    public void levelTappedWithoutHeaderOpensNothing() {
        login();
        // A false answer with a message makes the list load fail, so the header data never
        // arrives.
        stubserver.StubServer.answer("app/transferManagement!getAllTransferCar.do", "{\"result\":\"false\",\"message\":\"请稍后再试\"}");
        MainActivity.loading = new SVProgressHUD(Robolectric.buildActivity(android.app.Activity.class).setup().get());
        TransferManagementActivity activity = Robolectric.buildActivity(TransferManagementActivity.class, new Intent()).setup().get();
        waitFor(() -> "请稍后再试".equals(ShadowToast.getTextOfLatestToast()));
        tap(activity.findViewById(R.id.tv_transfer_level_state));
        // Null means the tap recorded no start of any activity.
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    /** Drawn at 720x1280, ApplyDelayActivity scrolls: 请选择 > (the date to pick) can be brought onto the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void applyToDelayTransfer() {
        login();
        TransferManagementActivity activity = open();
        tap(row((RecyclerView) activity.findViewById(R.id.rv_car), 0).findViewById(R.id.tv_transfer_delay));
        // Tapping delay first asks for the supervisor with headId M9.
        assertEquals("M9", waitForRequest("app/transferManagement!getMemberSupervisor.do").get("headId"));
        waitFor(new Condition() {
            @Override
            public boolean holds() {
                // The dialog must contain the message view, because the latest dialog can be a
                // different one while loading.
                return ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                        && ShadowDialog.getLatestDialog().findViewById(R.id.tv_custom_dialog_message) != null; // not the loading HUD
            }
        });
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(text(dialog, R.id.tv_custom_dialog_message).contains("督导老周"));
        tap(dialog.findViewById(R.id.btn_custom_dialog_positive));
        // Confirming starts ApplyDelayActivity with the tapped car as a serializable SellCar
        // extra; peek keeps the intent so next can still take it.
        Intent started = shadowOf(activity).peekNextStartedActivity();
        SellCar car = (SellCar) started.getSerializableExtra("SellCar");
        assertEquals("O300", car.getOrderId());
        assertEquals("A300", car.getAuctId());
        View date = next(activity, ApplyDelayActivity.class).findViewById(R.id.tv_transfer_time);
        onScreen(date); // a layout pass
        // Asks the parents to bring the date view into sight at once; the view can only reach the
        // screen if the layout scrolls.
        date.requestRectangleOnScreen(new Rect(0, 0, date.getWidth(), date.getHeight()), true);
        assertTrue(onScreen(date));
    }
}
